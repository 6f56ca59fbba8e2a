// Stand-in for a library internal, under the name the merged code uses.
package v6;

public class f0_2 {
  public void A(ia.f p0, boolean p1, java.lang.String p2) {}
}
