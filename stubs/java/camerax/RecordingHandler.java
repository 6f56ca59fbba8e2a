// Stand-in for a library internal, under the name the merged code uses.
package camerax;

public class RecordingHandler {
  public RecordingHandler(camerax.PigeonApi p0, int p1) { }
}
