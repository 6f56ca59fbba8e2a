// Stand-in for kotlin.ranges.IntProgressionIterator, under the name the merged code uses.
package app.ranges;

public class IndexIterator extends ranges.IndexIterator {
    public IndexIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
