// Stand-in for camera-pipe-integration's session-config adapter, under the name the merged code uses: lazies derived from the attached configs.
package app.camera2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ConfigSource {
  public final Set configs;
  public final boolean strict;
  public final kotlin.Lazy validator;
  public final kotlin.Lazy sessionSettings;
  public final kotlin.Lazy connectionState;
  public final kotlin.Lazy captureSession;
  public final kotlin.Lazy surfaces;
  public final kotlin.Lazy modes;
  public final kotlin.Lazy options;
  public final List<camerasession.CameraSurface> closedSurfaces = new ArrayList<>();

  public ConfigSource(Set configs, boolean strict) {
    this.configs = configs;
    this.strict = strict;
    this.validator = kotlin.LazyKt.lazy(() -> {
      camerasession.SessionSettingsBuilder builder = new camerasession.SessionSettingsBuilder();
      for (Object config : configs) {
        builder.add(config);
      }
      return builder;
    });
    this.sessionSettings = kotlin.LazyKt.lazy(() -> ((camerasession.SessionSettingsBuilder) validator.getValue()).build());
    this.connectionState = kotlin.LazyKt.lazy(() -> new app.core.ConnectionState(((camerasession.SessionSettingsBuilder) validator.getValue()).isValid()));
    this.captureSession = kotlin.LazyKt.lazy(app.core.CaptureSession::new);
    this.surfaces = kotlin.LazyKt.lazy(ArrayList::new);
    this.modes = kotlin.LazyKt.lazy(Collections::emptyMap);
    this.options = kotlin.LazyKt.lazy(Collections::emptyMap);
  }

  /** A surface of this config was closed. */
  public void onSurfaceClosed(camerasession.CameraSurface surface) {
    closedSurfaces.add(surface);
  }
}
