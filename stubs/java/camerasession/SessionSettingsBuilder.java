// Stand-in for CameraX's SessionConfig.ValidatingBuilder, under the name the merged code uses: gathers configs, builds the settings.
package camerasession;

import java.util.ArrayList;
import java.util.List;

public class SessionSettingsBuilder {
  private final List configs = new ArrayList();
  private boolean valid = true;

  public void add(Object config) {
    if (config == null) {
      valid = false;
      return;
    }
    configs.add(config);
  }

  public boolean isValid() {
    return valid;
  }

  public SessionSettings build() {
    if (!valid) {
      throw new IllegalArgumentException("Unsupported session configuration combination");
    }
    // Only the last CaptureSettings added is kept, while CameraX's ValidatingBuilder merges all
    // added configs.
    CaptureSettings settings = null;
    for (Object config : configs) {
      if (config instanceof CaptureSettings) {
        settings = (CaptureSettings) config;
      }
    }
    return new SessionSettings(settings != null ? settings : new CaptureSettings(-1, null));
  }
}
