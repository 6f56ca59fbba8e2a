// Stand-in for kotlin.ranges.IntRange, under the name the merged code uses.
package app.ranges;

public class IndexRange extends ranges.IndexRange {
    public IndexRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
