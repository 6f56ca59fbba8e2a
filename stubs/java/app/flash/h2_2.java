// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public class h2_2 {
  public Object j;
}
