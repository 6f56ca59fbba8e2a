// Stand-in for kotlin.ranges.IntProgressionIterator, under the name the merged code uses.
package t9;

/** hasNext is readable as the method c() and as the field c, which nextInt keeps current. */
public class b_2 extends app.ranges.IndexIterator {
    public boolean c;

    public final boolean c() {
        return hasNext;
    }

    public b_2(int first, int last, int step) {
        super(first, last, step);
        this.c = hasNext;
    }

    @Override
    public int nextInt() {
        int value = super.nextInt();
        c = hasNext;
        return value;
    }
}
