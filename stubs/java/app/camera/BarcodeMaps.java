// Stand-in for the camera scanner plug-in's barcode-to-map conversion, under the name the merged code uses.
package app.camera;

import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.HashMap;
import java.util.Map;

/** One detected barcode as the analysis results carry it to Dart (MappingFunction 2). */
public final class BarcodeMaps {
  private BarcodeMaps() {
  }

  public static Object fromBarcode(Barcode barcode) {
    Map<String, Object> map = new HashMap<>();
    map.put("rawValue", barcode.getRawValue());
    map.put("rawBytes", barcode.getRawBytes());
    Rect box = barcode.getBoundingBox();
    if (box != null) {
      Map<String, Object> bounds = new HashMap<>();
      bounds.put("left", box.left);
      bounds.put("top", box.top);
      bounds.put("right", box.right);
      bounds.put("bottom", box.bottom);
      map.put("boundingBox", bounds);
    }
    return map;
  }
}
