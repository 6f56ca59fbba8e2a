// Stand-in for CameraX's ScreenFlash, under the name the merged code uses.
package app.screen;

public interface ScreenFlash {
  /**
   * There is no apply here, which CameraX's ScreenFlash has.
   */
  void clear();
}
