/*
 * Keeps a fixed snapshot of seven capture settings read from an EncoderConfig when the object is
 * built, so later changes to that config's fields do not reach it.
 */
package app.notify;

import config.EncoderConfig;

public final class CaptureSettings {

                      public final Long        durationMs;
                      public final CaptureMode captureMode;
                      public final Quality     quality;
                      public final Integer     width;
                      public final Integer     height;
                      public final Integer     bitrate;
                      public final Integer     frameRate;

    /**
     * Each cast throws ClassCastException if the config value has another class, while a null
     * passes any reference cast, so every field here may be null.
     */
    public CaptureSettings(final EncoderConfig config) {
        this.durationMs  = (Long) config.durationMs;
        this.captureMode = (CaptureMode) config.captureMode;
        this.quality     = (Quality) config.quality;
        this.width       = (Integer) config.width;
        this.height      = (Integer) config.height;
        this.bitrate     = (Integer) config.bitrate;
        this.frameRate   = (Integer) config.frameRate;
    }
}
