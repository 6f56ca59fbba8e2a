// Stand-in for kotlin.collections.AbstractList.IteratorImpl, under the name the merged code uses.
package collections;

public class EntryIterator<E> implements java.util.Iterator<E> {
    private final EntryCollection<E> list;
    private int index;

    public EntryIterator(EntryCollection<E> list) {
        this.list = list;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    public E next() {
        if (!hasNext()) throw new java.util.NoSuchElementException();
        return list.get(index++);
    }
}
