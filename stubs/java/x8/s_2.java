// Stand-in for a library internal, under the name the merged code uses.
package x8;

public class s_2 {
  public Object a;
  public Object b;
  public Object c;
  public s_2(java.lang.String p0, java.lang.String p1, java.lang.String p2) { }
}
