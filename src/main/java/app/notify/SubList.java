/*
 * An ImmutableList view of length elements starting offset positions into parent, sharing the
 * parent's backing array. Index and range arguments are checked against length, then shifted by
 * offset and handed to the parent.
 */
package app.notify;

public final class SubList
        extends ImmutableList {
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubList(ImmutableList immutableList, int n, int n2) {
        this.parent = immutableList;
        this.offset = n;
        this.length = n2;
    }

    @Override
    public final int endIndex() {
        // Positions are absolute in backingArray: parent start 4, offset 2 and length 3 give start
        // 6 and end 9.
        return this.parent.startIndex() + this.offset + this.length;
    }

    @Override
    public final int startIndex() {
        return this.parent.startIndex() + this.offset;
    }

    @Override
    public final Object[] backingArray() {
        return this.parent.backingArray();
    }

    @Override
    public final ImmutableList subList(int n, int n2) {
        Preconditions.checkRange(n, n2, this.length);
        int n3 = this.offset;
        // With offset 2, subList(1,3) asks the parent for 3..5, so views never nest.
        return this.parent.subList(n + n3, n2 + n3);
    }

    @Override
    public final Object get(int n) {
        Preconditions.checkIndex(n, this.length);
        int n2 = n + this.offset;
        return this.parent.get(n2);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
