// Stand-in for a library internal, under the name the merged code uses.
package v;

public class b3_2 {
  public b3_2(v.a_2 p0) { }
}
