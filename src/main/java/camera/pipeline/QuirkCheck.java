/*
 * Deferred support flag for a camera handle: evaluate asks the camera characteristics for kind 0
 * and FeatureSupport for any other kind, and returns the boolean boxed as an Object.
 */
package camera.pipeline;

import app.encoding.FeatureSupport;

import app.flash.CameraHandle;

import cameracompat.CharacteristicsHelper;
import cameracompat.CharacteristicsWrapper;

import functions.Callable2;

/** Support check: kind 0 asks the camera characteristics, any other kind {@link FeatureSupport}. */
public final class QuirkCheck implements Callable2 {

  public final int kind;
  public final CameraHandle app;

  public QuirkCheck(CameraHandle handle, int kind) {
    this.kind = kind;
    app = handle;
  }

  @Override
  public final Object evaluate() {
    boolean supported;
    switch (kind) {
      case 0:
        {
          CharacteristicsWrapper characteristics = app.characteristics;
          supported = CharacteristicsHelper.supports(characteristics);
          break;
        }
      default:
        supported = FeatureSupport.isSupported(app);
        break;
    }
    // Autoboxed to Boolean because the Callable2 contract returns Object, so callers must cast the
    // result.
    return supported;
  }
}
