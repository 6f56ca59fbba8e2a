// Stand-in for a library internal, under the name the merged code uses.
package hardware;

public class SizeSupport {
  public boolean supports(int p0, int p1) { return false; }
}
