// Stand-in for kotlin.collections.builders.SetBuilder, under the name the merged code uses.
package builders;

public class OrderedSet extends java.util.AbstractSet<Object> {
    public static final OrderedSet EMPTY = new OrderedSet();
    public final SetBacking backing = new SetBacking();

    static {
        EMPTY.backing.frozen = true;
    }

    public OrderedSet() {
    }

    /**
     * The capacity is ignored here, while kotlin's SetBuilder sizes its backing from it.
     */
    public OrderedSet(int initialCapacity) {
    }

    @Override
    public boolean add(Object element) {
        if (backing.frozen) throw new UnsupportedOperationException();
        boolean added = backing.elements.add(element);
        backing.size = backing.elements.size();
        return added;
    }

    @Override
    public boolean remove(Object element) {
        if (backing.frozen) throw new UnsupportedOperationException();
        boolean removed = backing.elements.remove(element);
        backing.size = backing.elements.size();
        return removed;
    }

    @Override
    public java.util.Iterator<Object> iterator() {
        java.util.Iterator<Object> it = backing.elements.iterator();
        // remove() throws here, while SetBuilder's iterator removes the element.
        return new java.util.Iterator<Object>() {
            public boolean hasNext() { return it.hasNext(); }
            public Object next() { return it.next(); }
        };
    }

    @Override
    public int size() {
        return backing.elements.size();
    }
}
