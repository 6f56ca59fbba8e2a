// Stand-in for a library internal, under the name the merged code uses.
package v;

public class d3 {
  public Object b;
}
