/*
 * Only registerReceiver checks the API level itself; callers of setLegacy and setCodedPhy must
 * first make sure the device is on API 26 or later.
 */
package compat;

import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Calls of newer Android APIs, kept apart so that older API levels never load them. */
public final class ScanSettingsHelper {
    private ScanSettingsHelper() {
    }

    /** API 26: legacy advertisements only (true) or extended ones too (false). */
    public static void setLegacy(ScanSettings.Builder builder, boolean legacy) {
        builder.setLegacy(legacy);
    }

    /** API 26: scan on every PHY the adapter supports, LE Coded included. */
    public static void setCodedPhy(ScanSettings.Builder builder) {
        builder.setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
    }

    /** Registers a receiver of system broadcasts; API 33 needs the exported flag for them. */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both branches return what Context.registerReceiver returns: the current sticky
            // broadcast matching the filter, or null.
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        // Older releases have no flags parameter, so the two-argument form is used.
        return context.registerReceiver(receiver, filter);
    }
}
