// Stand-in for CameraX's QuirkSettingsHolder, under the name the merged code uses: the current quirk settings and the loaders registered for them.
package core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigDefaults {
  public static final ConfigDefaults INSTANCE = new ConfigDefaults();
  public final Registry registry = new Registry();

  private ConfigDefaults() {
  }

  /** Keeps the loader registered for each scheduler and gives it the current settings. */
  public static final class Registry {
    public final Map<scheduling.Scheduler, ConfigLoader> loaders = new LinkedHashMap<>();
    /**
     * Assigning this notifies no loader, where QuirkSettingsHolder.set passes new settings to
     * every observer.
     */
    public Object settings = new Object();

    public void register(scheduling.Scheduler scheduler, ConfigLoader loader) {
      loaders.put(scheduler, loader);
      Object current = settings;
      scheduler.execute(() -> loader.accept(current));
    }
  }
}
