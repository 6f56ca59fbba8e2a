// Stand-in for kotlin.ranges.IntRange, under the name the merged code uses.
package ranges;

public class IndexRange extends IndexProgression {
    public IndexRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    /**
     * Kotlin's IntRange has no step constructor.
     */
    public IndexRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
