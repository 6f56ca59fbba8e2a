/*
 * Static volatile fields, so values written once at set-up are visible to every thread that reads
 * them later.
 */
package runtime;

import android.content.Context;

/**
 * Global set-up of the printer SDK: the application context its transports use, and its
 * configuration.
 */
public final class RuntimeHolder {
    public static volatile Context context;
    public static volatile RuntimeConfig config;

    private RuntimeHolder() {
    }
}
