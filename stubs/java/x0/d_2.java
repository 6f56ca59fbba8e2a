// Stand-in for a library internal, under the name the merged code uses.
package x0;

public class d_2 {
  public Object a;
  public java.util.Map h;
}
