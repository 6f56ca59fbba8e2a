// Stand-in for a library internal, under the name the merged code uses.
package x8;

public class c_2 {
  public Object a;
}
