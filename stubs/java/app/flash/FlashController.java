// Stand-in for camera-pipe-integration's flash control, under the name the merged code uses: screenFlash is the screen flash in use.
package app.flash;

public class FlashController {
  public app.screen.ScreenFlash screenFlash;
}
