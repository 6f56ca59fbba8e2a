/*
 * Routes one callback to one of two host notifications by kind. Kind 0 reports a configuration
 * change to the host, passing false. Any other kind reads the value as an Integer trim level and
 * may report low memory.
 */
package app.fragment;

import android.content.res.Configuration;

import support.Manager;

import util.ConfigHolder;

public final class ConfigurationConsumer implements ConfigHolder {

    public final int kind;
    public final Manager host;

    public ConfigurationConsumer(Manager host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                Configuration newConfig = (Configuration) value;
                host.onConfigurationChanged(false);
                break;
            default:
                // 80 is the TRIM_MEMORY_COMPLETE level.
                if (((Integer) value).intValue() == 80) host.onLowMemory(false);
                break;
        }
    }

}
