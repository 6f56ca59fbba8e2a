// Stand-in for share_plus's chooser-result receiver, under its own name: keeps the component the user chose.
package dev.fluttercommunity.plus.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class SharePlusPendingIntent extends BroadcastReceiver {
  public static volatile String result = "";

  @Override
  public void onReceive(Context context, Intent intent) {
    ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
    result = chosen != null ? chosen.flattenToString() : "";
  }
}
