/*
 * Wraps the ExtraCroppingQuirk entry fetched from the shared settings' config when the holder is
 * constructed.
 */
package camera.pipeline;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import cameracore.AppConfig;

import app.store.SharedSettings;

/** Holds the {@link ExtraCroppingQuirk} looked up in the shared config. */
public final class ExtraCroppingHolder {

  public final ExtraCroppingQuirk quirk;

  /**
   * Both branches read the same ExtraCroppingQuirk class from requireConfig, so lensState does not
   * change which quirk is stored.
   */
  public ExtraCroppingHolder(int lensState) {
    switch (lensState) {
      case 1: {
        AppConfig config = SharedSettings.sharedConfig;
        quirk = (ExtraCroppingQuirk) SharedSettings.requireConfig().get(ExtraCroppingQuirk.class);
        break;
      }
      default: {
        this.quirk = (ExtraCroppingQuirk) SharedSettings.requireConfig().get(ExtraCroppingQuirk.class);
      }
    }
  }
}
