/*
 * Media sources, each with a fixed integer code from getRaw.
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaSource {
   CAMERA(0),
   GALLERY(1);

   /**
    * Cached entries list built from values() at class load.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final MediaSourceCompanion Companion = new MediaSourceCompanion();
   private final int raw;
   MediaSource(int raw) {
      this.raw = raw;
   }

   public final int getRaw() {
      return this.raw;
   }

}
