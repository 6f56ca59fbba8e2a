// Stand-in for a library internal, under the name the merged code uses.
package d8;

public class s_2 {
  public s_2(app.print.q2_2 p0, int p1) { }
}
