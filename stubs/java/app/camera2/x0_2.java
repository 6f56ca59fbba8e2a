// Stand-in for a library internal, under the name the merged code uses.
package app.camera2;

public class x0_2 {
  public h0.q1_2 c;
}
