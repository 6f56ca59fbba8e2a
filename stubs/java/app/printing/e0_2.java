// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public class e0_2 {
  public boolean d;
  public java.util.concurrent.Future f;
}
