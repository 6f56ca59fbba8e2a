// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public class i3_2 {
  public u.x_2 a;
}
