// Stand-in for androidx.core.content.ContextCompat.registerReceiver (AndroidX core), under the name the merged code uses.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    /** Registers a receiver of system broadcasts (exported, as those need on API 33+). */
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
