/*
 * Lifecycle stages of an SPP connection, advanced under the state lock in SppConnection.
 */
package scanner.spp;

import enums.EntryList;
import enums.EnumEntriesImpl;

public enum ConnectionState {
  CREATED,
  READER_STARTED,
  READY_REPORTED,
  TERMINATED,
  ;

  private static final EntryList $ENTRIES = new EnumEntriesImpl(values());
}
