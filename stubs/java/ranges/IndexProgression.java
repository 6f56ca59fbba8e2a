// Stand-in for kotlin.ranges.IntProgression, under the name the merged code uses.
package ranges;

public class IndexProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    /**
     * A zero step is not rejected here, unlike Kotlin's IntProgression, which throws.
     */
    public IndexProgression(int start, int endInclusive, int step) {
        this.first = start;
        this.last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    @Override
    public java.util.Iterator<Integer> iterator() {
        return new t9.b_2(first, last, step);
    }
}
