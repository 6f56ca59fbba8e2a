// Stand-in for a library internal, under the name the merged code uses.
package video;

public class ProtocolHandler {
  public Object valueSource;
}
