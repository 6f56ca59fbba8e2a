// Stand-in for a library internal, under the name the merged code uses.
package h0;

public class b1_2 {
  public h0.b1_2.Holder a;
  /** The held value. */
  public static final class Holder {
    public Object b;
  }
}
