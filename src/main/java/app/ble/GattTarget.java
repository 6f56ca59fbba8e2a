/*
 * Tags the GATT operation a Gate waits on; WriteCharacteristicTask compares it to release that
 * gate.
 */
package app.ble;

import enums.EntryList;
import enums.EnumEntriesImpl;

public enum GattTarget {
   DESCRIPTOR,
   CHARACTERISTIC;

   private static final EntryList entries;

   static {
      GattTarget[] targets = values();
      entries = new EnumEntriesImpl(targets);
   }
}
