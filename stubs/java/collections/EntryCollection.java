// Stand-in for kotlin.collections.AbstractList (as EnumEntries), under the name the merged code uses.
package collections;

public abstract class EntryCollection extends java.util.AbstractList<Object> implements java.util.RandomAccess {
    public EntryCollection() {
    }
}
