// Stand-in for a library internal, under the name the merged code uses.
package printing;

public class RenderResult {
  public RenderResult(printing.RenderHost p0, java.lang.String p1, int p2) { }
}
