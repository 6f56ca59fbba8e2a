// Stand-in for a camera-pipe output config with its stream use case, under the name the merged code uses: valueSource.value() is the use case.
package video;

public class ProtocolHandler {
  public final ValueSource valueSource;

  public ProtocolHandler(ValueSource valueSource) {
    this.valueSource = valueSource;
  }

  /** Gives the stream use case. */
  public interface ValueSource {
    Object value();
  }
}
