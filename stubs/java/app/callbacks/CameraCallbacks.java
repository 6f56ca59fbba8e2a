// Stand-in for a library internal, under the name the merged code uses.
package app.callbacks;

public interface CameraCallbacks {
  public static Object unregister(java.lang.Object p0, app.dispatch.AudioRecordCallback p1) { return null; }
  public static Object register(java.lang.Object p0, app.audio.AudioSettings p1, java.lang.Object p2) { return null; }
}
