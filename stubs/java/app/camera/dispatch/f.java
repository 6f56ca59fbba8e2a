// Stand-in for a library internal, under the name the merged code uses.
package app.camera.dispatch;

public class f {
  public app.print.y_2 d;
}
