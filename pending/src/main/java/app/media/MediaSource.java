package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * raw holds fixed codes 0 and 1. These stay put if the constants are reordered, unlike the
 * ordinal.
 */
public enum MediaSource {
   CAMERA(0),
   GALLERY(1);

   private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
   public static final MediaSourceCompanion Companion = new MediaSourceCompanion();
   private final int raw;
   MediaSource(int raw) {
      this.raw = raw;
   }

   public final int getRaw() {
      return this.raw;
   }

}
