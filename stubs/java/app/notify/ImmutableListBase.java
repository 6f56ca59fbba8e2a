// Stand-in for com.google.common.collect.ImmutableList (Guava, as shaded in Play services), under the name the merged code uses.
package app.notify;

import java.util.AbstractList;

public abstract class ImmutableListBase extends AbstractList {
    protected ImmutableListBase() {
    }

    /** Copies the elements into dst from index 0 and returns their count. */
    public abstract int c(Object[] dst);

    /** The backing array. */
    public abstract Object[] f();

    /** Start offset of the elements in the backing array. */
    public abstract int e();

    /** End offset of the elements in the backing array. */
    public abstract int d();
}
