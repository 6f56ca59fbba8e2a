// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public class o3_2 {
  public java.lang.ThreadLocal c;
}
