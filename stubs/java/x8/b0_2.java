// Stand-in for a camera plug-in pigeon reply callback (Camera / Camera2CameraControl.pigeon_newInstance), under the name the merged code uses.
package x8;

public interface b0_2 {
  /** Receives the Result. */
  void f(Object result);
}
