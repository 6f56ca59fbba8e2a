/*
 * On first class initialization, registers a ConfigLoader built on Defaults(5) with the
 * ConfigDefaults registry, using a direct executor.
 */
package app.theme;

import app.print.Defaults;

import core.AppConfig;
import core.ConfigDefaults;
import core.ConfigLoader;

import scheduling.Scheduler;

import app.encoding.CameraXExecutors;

public abstract class ThemeHolder {
   /**
    * Volatile so threads see the latest write; this class never assigns it.
    */
   public static volatile AppConfig sharedConfig;

   static {
      ConfigDefaults configDefaults = ConfigDefaults.INSTANCE;
      Scheduler scheduler = CameraXExecutors.directExecutor();
      Defaults defaults = new Defaults(5);
      configDefaults.registry.register(scheduler, new ConfigLoader(defaults, 1));
   }
}
