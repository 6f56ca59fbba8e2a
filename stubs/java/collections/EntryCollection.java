// Stand-in for kotlin.collections.AbstractList (as EnumEntries), under the name the merged code uses.
package collections;

public abstract class EntryCollection<E> extends java.util.AbstractList<E> implements java.util.RandomAccess {
    public EntryCollection() {
    }
}
