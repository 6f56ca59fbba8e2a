// Stand-in for a library internal, under the name the merged code uses.
package h0;

public class r1_2 {
  public app.print.p1_2 acquireLatestImage() { return null; }
}
