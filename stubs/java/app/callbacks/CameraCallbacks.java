// Stand-in for camera-video's Api29 AudioRecord callback helpers, under the name the merged code uses.
package app.callbacks;

import android.media.AudioRecord;

import java.util.concurrent.Executor;

public final class CameraCallbacks {
  private CameraCallbacks() {
  }

  public static void register(Object audioRecord, Executor executor, app.dispatch.AudioRecordCallback callback) {
    ((AudioRecord) audioRecord).registerAudioRecordingCallback(executor, callback);
  }

  public static void unregister(Object audioRecord, app.dispatch.AudioRecordCallback callback) {
    ((AudioRecord) audioRecord).unregisterAudioRecordingCallback(callback);
  }
}
