// Stand-in for a library internal, under the name the merged code uses.
package hardware;

public interface SizeSupport {
  boolean supports(int p0, int p1);
}
