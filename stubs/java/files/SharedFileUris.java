// Stand-in for FileProvider.getUriForFile as the share plug-in calls it, under the name the merged code uses: a content URI under the authority.
package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class SharedFileUris {
  private SharedFileUris() {
  }

  public static Uri uriForFile(Context context, String authority, File file) {
    // Uses only the file name and checks nothing; FileProvider maps the file through its
    // configured roots and rejects files outside them.
    return new Uri.Builder().scheme("content").authority(authority).encodedPath(Uri.encode(file.getName())).build();
  }
}
