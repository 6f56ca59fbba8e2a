// Stand-in for a library internal, under the name the merged code uses.
package b0;

public class l_2 {
  public Object b;
}
