/*
 * Lists four fix states, with their values captured once in an entry list.
 */
package app.alias;

import enums.EntryList;
import enums.EnumEntriesImpl;

public enum FixState {
   Unknown,
   Fixed,
   NotApplicable,
   NotFixed;

    private static final EntryList entries;

    static {
        entries = new EnumEntriesImpl(values());
    }
}
