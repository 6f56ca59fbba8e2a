// Stand-in for CameraX's Observable.Observer, under the name the merged code uses.
package h0;

public interface a2_2 {
  /** New data. */
  void a(Object value);

  void onError(Throwable error);
}
