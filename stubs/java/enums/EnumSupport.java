// Stand-in for kotlin.enums.EnumEntriesKt.enumEntries, under the name the merged code uses.
package enums;

public class EnumSupport {
    public static <E> enums.EnumEntriesImpl<E> entriesOf(E[] entries) {
        return new enums.EnumEntriesImpl<>(entries);
    }
}
