// Stand-in for kotlin.enums.EnumEntriesKt.enumEntries, under the name the merged code uses.
package enumsupport;

public class EnumEntriesFactory {
    public static enums.EnumEntriesImpl entriesOf(Object[] entries) {
        return new enums.EnumEntriesImpl(entries);
    }
}
