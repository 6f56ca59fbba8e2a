// Stand-in for kotlin.enums.EnumEntriesImpl, under the name the merged code uses.
package enums;

public class EnumEntriesImpl<E> extends collections.EntryCollection<E> implements j9.a_2<E>, enums.EntryList<E>, enumentries.EntryList<E>, entries.EntryList<E> {
    private final E[] entries;

    public EnumEntriesImpl(E[] entries) {
        this.entries = entries;
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public java.util.Iterator<E> iterator() {
        return new collections.EntryIterator<>(this);
    }
}
