/*
 * Converts each incoming value according to kind, passes the result to next, and always returns
 * c9.n_2.a. Kind 0 forwards an Integer unchanged. Kind 1 turns a ZoomState into a Double, using
 * its linear zoom when present. Kind 2 maps ML Kit barcodes through BarcodeMaps, and any other
 * kind wraps a pair's first value in b2_2.
 */
package app.camera;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayList;
import java.util.List;

import app.camera2.ZoomState;

import x8.b2_2;

import app.encoding.ZoomMath;
import kotlin.collections.CollectionsKt;

/** Converts an incoming value according to {@code kind} and hands the result to {@code next}. */
public final class MappingFunction implements p9.l_2 {
  public final int kind;
  public final p9.l_2 next;

  public MappingFunction(int kind, p9.l_2 next) {
    this.kind = kind;
    this.next = next;
  }

  @Override
  public final Object f(Object o) {
    switch (this.kind) {
      case 0: {
        Integer state = (Integer) o;
        this.next.f(state);
        break;
      }
      case 1: {
        ZoomState zoomState = (ZoomState) o;
        Float linearZoom = zoomState.linearZoom;
        float value;
        if (linearZoom != null) {
          value = linearZoom;
        } else {
          // Derive the linear zoom from the zoom ratios.
          float zoomRatio = zoomState.zoomRatio;
          float minZoomRatio = zoomState.minZoomRatio;
          float maxZoomRatio = zoomState.maxZoomRatio;
          // Equal min and max ratios, or a ratio near zero, give 0; a ratio at max gives 1, and
          // one at min gives 0.
          if (!ZoomMath.nearZero(minZoomRatio - maxZoomRatio) && !ZoomMath.nearZero(zoomRatio)) {
            if (!ZoomMath.nearZero(zoomRatio - maxZoomRatio)) {
              if (ZoomMath.nearZero(zoomRatio - minZoomRatio)) {
                value = 0.0F;
              } else {
                float inverseMin = 1.0F / minZoomRatio;
                // The result interpolates between reciprocal ratios: min 1, max 4 and ratio 2 give
                // (1 - 0.5) / (1 - 0.25) ≈ 0.667, which is then clamped to [0, 1].
                value = (inverseMin - 1.0F / zoomRatio) / (inverseMin - 1.0F / maxZoomRatio);
                if (value < 0.0F) {
                  value = 0.0F;
                } else if (value > 1.0F) {
                  value = 1.0F;
                }
              }
            } else {
              value = 1.0F;
            }
          } else {
            value = 0.0F;
          }
        }
        Double linear = (double) value;
        this.next.f(linear);
        break;
      }
      case 2: {
        Iterable barcodes = (List) o;
        // The list is presized from the input size, or to 10 when the input is not a collection.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(barcodes, 10));
        for (Barcode barcode : (Iterable<Barcode>) barcodes) {
          list.add(BarcodeMaps.fromBarcode(barcode));
        }
        this.next.f(list);
        break;
      }
      default: {
        c9.i_2 pair = (c9.i_2) o;
        // Only the pair's first component reaches next.
        b2_2 message = new b2_2(pair.a);
        this.next.f(message);
        break;
      }
    }
    return c9.n_2.a;
  }
}
