// Stand-in for kotlin.collections.AbstractList.IteratorImpl, under the name the merged code uses.
package collections;

public class EntryIterator implements java.util.Iterator<Object> {
    private final EntryCollection list;
    private int index;

    public EntryIterator(EntryCollection list) {
        this.list = list;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    public Object next() {
        if (!hasNext()) throw new java.util.NoSuchElementException();
        return list.get(index++);
    }
}
