// Stand-in for a library internal, under the name the merged code uses.
package core;

public class ConfigDefaults {
  public core.ConfigDefaults.Registry registry;
  public static core.ConfigDefaults INSTANCE;
  /** Keeps the loader registered for each scheduler. */
  public static final class Registry {
    public final java.util.Map<scheduling.Scheduler, core.ConfigLoader> loaders = new java.util.LinkedHashMap<>();
  
    public void register(scheduling.Scheduler scheduler, core.ConfigLoader loader) {
      loaders.put(scheduler, loader);
    }
  }
}
