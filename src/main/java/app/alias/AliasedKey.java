/*
 * Pairs a raw set of keys with a ScannerSettingsFactory and tags each instance with an alias. The
 * constructor stores both references as passed, without copying them, and sets the alias to 5
 * whatever the arguments are.
 */
package app.alias;

import fileselector.plugin.ScannerSettingsFactory;

import java.util.Set;

public final class AliasedKey {

   public final Integer alias;
   public final Set keys;
   public final ScannerSettingsFactory factory;

   public AliasedKey(Set keys, ScannerSettingsFactory factory) {
      Integer value = 5;
      this.alias = value;
      this.keys = keys;
      this.factory = factory;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof AliasedKey;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(398591036L);
   }

   @Override
   public final String toString() {
      return this.alias == null ? "398591036 without alias" : "398591036 with alias " + this.alias;
   }
}
