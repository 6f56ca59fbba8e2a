// Stand-in for camera-video's AudioRecordingCallback of an AudioStreamImpl, under the name the merged code uses: tells the stream's callback when the recording is silenced.
package app.dispatch;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

public class AudioRecordCallback extends AudioManager.AudioRecordingCallback {
  public final AudioStreamImpl stream;

  public AudioRecordCallback(AudioStreamImpl stream) {
    this.stream = stream;
  }

  @Override
  public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
    AudioCallback callback = stream.callback;
    if (callback == null || !(stream.handle instanceof android.media.AudioRecord)) {
      return;
    }
    int session = ((android.media.AudioRecord) stream.handle).getAudioSessionId();
    for (AudioRecordingConfiguration config : configs) {
      if (config.getClientAudioSessionId() == session) {
        callback.onSilenceStateChanged(config.isClientSilenced());
        return;
      }
    }
  }
}
