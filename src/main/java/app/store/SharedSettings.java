/*
 * Registers a ConfigLoader built on Defaults(4) with the ConfigDefaults registry, using a direct
 * executor, the first time the class is initialized. requireConfig returns the shared config or
 * fails.
 */
package app.store;

import app.print.Defaults;

import checks.Objects2;

import core.AppConfig;
import core.ConfigDefaults;
import core.ConfigLoader;

import scheduling.Scheduler;

import app.encoding.CameraXExecutors;

public abstract class SharedSettings {
    /**
     * Volatile, so a write on one thread is visible to reads on others; this class never assigns
     * it.
     */
    public static volatile AppConfig sharedConfig;

    static {
        ConfigDefaults configDefaults = ConfigDefaults.INSTANCE;
        Scheduler scheduler = CameraXExecutors.directExecutor();
        Defaults defaults = new Defaults(4);
        configDefaults.registry.register(scheduler, new ConfigLoader(defaults, 1));
    }

    public static final AppConfig requireConfig() {
        AppConfig config = sharedConfig;
        if (config == null) {
            Objects2.fail("all");
            // Ends the branch for the compiler; if fail returns, throwing null raises
            // NullPointerException.
            throw null;
        }
        return config;
    }
}
