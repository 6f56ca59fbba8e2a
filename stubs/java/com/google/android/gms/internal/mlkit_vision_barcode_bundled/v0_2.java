// Stand-in for kotlin.io's copyTo failure "Failed to create target directory", under the name the merged code uses.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.io.File;

public class v0_2 extends kotlin.io.FileSystemException {
  public v0_2(File file, File other, String reason) {
    super(file, other, reason);
  }
}
