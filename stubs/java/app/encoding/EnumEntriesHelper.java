// Stand-in for kotlin.enums.EnumEntriesKt.enumEntries, under the name the merged code uses.
package app.encoding;

public class EnumEntriesHelper {
    public static <E> enums.EnumEntriesImpl<E> enumEntries(E[] entries) {
        return new enums.EnumEntriesImpl<>(entries);
    }
}
