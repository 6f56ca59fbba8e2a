// Stand-in for kotlin.enums.EnumEntriesKt.enumEntries, under the name the merged code uses.
package app.encoding;

public class ka_2 {
    public static enums.EnumEntriesImpl a(Object[] entries) {
        return new enums.EnumEntriesImpl(entries);
    }
}
