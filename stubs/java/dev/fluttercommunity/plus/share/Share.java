// Stand-in for share_plus's Share helper, under its own name: activity, context, the share cache folder, provider authority and PendingIntent flag.
package dev.fluttercommunity.plus.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import java.io.File;

public class Share {
  public Object activity;
  public final Object context;
  public final base.LazyValue providerAuthority;
  public final base.LazyValue immutabilityFlag;

  public Share(Context context, Activity activity) {
    this.context = context;
    this.activity = activity;
    this.providerAuthority = new common.LazyValue(() -> context.getPackageName() + ".share_provider");
    this.immutabilityFlag = new common.LazyValue(() -> PendingIntent.FLAG_IMMUTABLE);
  }

  /** The folder shared files are copied into. */
  public File shareCacheFolder() {
    return new File(((Context) context).getCacheDir(), "share");
  }

  /** The type part of a MIME type ("image" of "image/png"). */
  public static String mimeTypePrefix(String mimeType) {
    if (mimeType == null) {
      return "*";
    }
    int slash = mimeType.indexOf('/');
    return slash < 0 ? mimeType : mimeType.substring(0, slash);
  }
}
