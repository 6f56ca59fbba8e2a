// Stand-in for a library internal, under the name the merged code uses.
package o7;

public class d_2 {
  public d_2(r0.m_2 p0, int p1, int p2, int p3) { }
}
