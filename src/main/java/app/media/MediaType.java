/*
 * Media kinds, each with a fixed integer code from getRaw: IMAGE 0, VIDEO 1.
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaType {
   IMAGE(0),
   VIDEO(1);

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final MediaTypeCompanion Companion = new MediaTypeCompanion();
   /**
    * Set once per constant by the constructor.
    */
   private final int raw;
   MediaType(int raw) {
      this.raw = raw;
   }

   public final int getRaw() {
      return this.raw;
   }

}
