// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public abstract class CameraController {
  public Object lock;
  public int templateType;
  public app.flash.CaptureSessionHandle session;
  public long requestId;
  public int flashMode;
  public boolean torchEnabled;
  public java.lang.Integer aeModeOverride;
  public java.lang.Integer afModeOverride;
  public app.flash.CameraHandle cameraInfo;
  public java.util.List listeners;
  public abstract void refresh();
  public abstract int resolveAeMode(int p0, boolean p1, java.lang.Integer p2);
  public abstract void failRequest(Throwable p0);
}
