// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public abstract class Recorder {
  public Object logger;
  public Object audioSettings;
  public java.util.concurrent.Executor executor;
  public app.session.EncoderSession encoderSession;
  public Object i;
  public app.printing.RecorderState l;
  public Object b0_3;
  public app.printing.ResultHandler p;
  public Object o;
  public boolean d0;
  public Object G;
  public app.print.RecordingRequest z;
  public app.core.PendingSurface A;
  public boolean m0_3;
  public Object settingsSource;
  public Object encoderCapabilities;
  public boolean useDefaultDataSpace;
  public app.encoder.EncoderConfig encoderConfig;
  public static java.util.Set n0;
  public abstract void C();
  public abstract void L(app.printing.ResultHandler p0, boolean p1);
  public abstract void l(app.printing.ResultHandler p0, int p1);
  public abstract app.printing.ResultHandler u(app.printing.RecorderState p0);
  public abstract void j(app.print.RecordingRequest p0, app.core.PendingSurface p1, boolean p2);
  public abstract boolean isPersistent();
  public static Object fetchSettings(java.lang.Object p0) { return null; }
}
