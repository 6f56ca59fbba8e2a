// Stand-in for kotlin.enums.EnumEntriesKt.enumEntries, under the name the merged code uses.
package app.encoding;

public class ka_2 {
    public static <E> enums.EnumEntriesImpl<E> a(E[] entries) {
        return new enums.EnumEntriesImpl<>(entries);
    }
}
