// Stand-in for kotlin.enums.EnumEntriesKt.enumEntries, under the name the merged code uses.
package app.encoding;

public class EnumEntriesHelper {
    public static enums.EnumEntriesImpl enumEntries(Object[] entries) {
        return new enums.EnumEntriesImpl(entries);
    }
}
