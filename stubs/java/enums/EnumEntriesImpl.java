// Stand-in for kotlin.enums.EnumEntriesImpl, under the name the merged code uses.
package enums;

public class EnumEntriesImpl extends collections.EntryCollection implements j9.a_2, enums.EntryList, enumentries.EntryList, entries.EntryList {
    private final Object[] entries;

    public EnumEntriesImpl(Object[] entries) {
        this.entries = entries;
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public java.util.Iterator<Object> iterator() {
        return new collections.EntryIterator(this);
    }
}
