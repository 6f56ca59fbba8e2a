// Stand-in for a CameraX request key, under the name the merged code uses: a is its source.
package app.print;

public class u_2 {
  public final Object a;

  public u_2(Object a) {
    this.a = a;
  }
}
