// Stand-in for kotlin.collections.builders.ListBuilder.Itr, under the name the merged code uses.
package builders;

public class GrowableListIterator implements java.util.ListIterator<Object> {
    private final java.util.ListIterator delegate;

    GrowableListIterator(java.util.ListIterator delegate) {
        this.delegate = delegate;
    }

    public boolean hasNext() { return delegate.hasNext(); }
    public Object next() { return delegate.next(); }
    public boolean hasPrevious() { return delegate.hasPrevious(); }
    public Object previous() { return delegate.previous(); }
    public int nextIndex() { return delegate.nextIndex(); }
    public int previousIndex() { return delegate.previousIndex(); }
    /**
     * These throw even before build, while ListBuilder's iterator allows them until then.
     */
    public void remove() { throw new UnsupportedOperationException(); }
    public void set(Object element) { throw new UnsupportedOperationException(); }
    public void add(Object element) { throw new UnsupportedOperationException(); }
}
