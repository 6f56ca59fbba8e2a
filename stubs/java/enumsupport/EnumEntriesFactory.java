// Stand-in for kotlin.enums.EnumEntriesKt.enumEntries, under the name the merged code uses.
package enumsupport;

public class EnumEntriesFactory {
    public static <E> enums.EnumEntriesImpl<E> entriesOf(E[] entries) {
        return new enums.EnumEntriesImpl<>(entries);
    }
}
