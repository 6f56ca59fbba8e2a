// Stand-in for com.google.common.collect.ImmutableList (Guava, a second shaded copy), under the name the merged code uses.
package app.notify;

import java.util.AbstractList;

public abstract class ImmutableList extends AbstractList {
    protected ImmutableList() {
    }

    public abstract Object[] backingArray();

    public abstract int startIndex();

    public abstract int endIndex();

    /** A view of [from, to) that shares this list's elements. */
    @Override
    public ImmutableList subList(int from, int to) {
        // Always builds a new view, where Guava returns this list for a full range and the empty
        // list for an empty one.
        Preconditions.checkRange(from, to, size());
        return new SubList(this, from, to - from);
    }
}
