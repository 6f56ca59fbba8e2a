// Stand-in for kotlin.ranges.IntProgressionIterator, under the name the merged code uses.
package t9;

public class b_2 extends app.ranges.IndexIterator {
    public final boolean c() {
        return hasNext;
    }

    public b_2(int first, int last, int step) {
        super(first, last, step);
    }
}
