// Stand-in for CameraX's ConstantObservable, under the name the merged code uses: a.b is the value.
package h0;

public class b1_2 {
  public final Holder a;

  public b1_2(Object value) {
    this.a = new Holder(value);
  }

  /** The value holder. */
  public static final class Holder {
    public final Object b;

    public Holder(Object b) {
      this.b = b;
    }
  }
}
