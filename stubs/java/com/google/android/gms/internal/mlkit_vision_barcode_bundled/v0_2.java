// Stand-in for a library internal, under the name the merged code uses.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class v0_2 {
  public v0_2(java.io.File p0, java.io.File p1, java.lang.String p2) { }
}
