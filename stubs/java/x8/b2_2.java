// Stand-in for the camera plug-in's ResultCompat, under the name the merged code uses: a success value or a failure, handed to a callback.
package x8;

public class b2_2 {
  public final Object value;
  public final Throwable error;

  public b2_2(Object value) {
    this.value = value;
    this.error = null;
  }

  private b2_2(Throwable error) {
    this.value = null;
    this.error = error;
  }

  public static void b(Object value, b8.e_2 callback) {
    callback.a(new b2_2(value));
  }

  public static void a(Throwable error, b8.e_2 callback) {
    callback.a(new b2_2(error));
  }
}
