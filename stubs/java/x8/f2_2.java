// Stand-in for a library internal, under the name the merged code uses.
package x8;

public class f2_2 {
  public Object a;
}
