// Stand-in for camera-video's Recorder, under the descriptive and short names the merged code uses; its own logic is not in the tree.
package app.printing;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class Recorder {
  /** Recorder states that hold a pending recording. */
  public static final Set n0 = new LinkedHashSet();

  public Object logger;
  public app.audio.AudioSettings audioSettings;
  public Executor executor;
  public app.session.EncoderSession encoderSession;
  /** Lock. */
  public final Object i = new Object();
  /** Recorder state. */
  public State l = State.CONFIGURING;
  /** Video source state. */
  public SourceState b0_3 = SourceState.INACTIVE;
  /** Pending recording result. */
  public ResultHandler p;
  /** Active recording. */
  public Object o;
  /** Reset needed. */
  public boolean d0;
  /** Video encoder. */
  public f1.z_2 G;
  /** Latest surface request. */
  public app.print.RecordingRequest z;
  /** Its pending surface. */
  public app.core.PendingSurface A;
  public boolean m0_3;
  public Object settingsSource;
  public Object encoderCapabilities;
  public boolean useDefaultDataSpace;
  public app.encoder.EncoderConfig encoderConfig;

  /** The recorder's settings from their source. */
  public static Object fetchSettings(Object settingsSource) {
    return settingsSource instanceof java.util.function.Supplier ? ((java.util.function.Supplier) settingsSource).get() : settingsSource;
  }

  /** Resets the pending state. */
  public abstract void C();

  /** Starts the pending recording. */
  public abstract void L(ResultHandler pendingRecording, boolean storeOldVideo);

  /** Finishes a deferred result with a reason. */
  public abstract void l(ResultHandler result, int reason);

  /** Takes the pending recording for the state. */
  public abstract ResultHandler u(State state);

  /** Configures for the surface request. */
  public abstract void j(app.print.RecordingRequest request, app.core.PendingSurface surface, boolean retry);

  public abstract boolean isPersistent();

  /** The recorder's states, by the order the tasks test. */
  public enum State {
    /**
     * Only three states here; Recorder also has IDLING, RECORDING, PAUSED, STOPPING, RESETTING and
     * ERROR.
     */
    CONFIGURING,
    PENDING_RECORDING,
    PENDING_PAUSED
  }
}
