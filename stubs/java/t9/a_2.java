// Stand-in for kotlin.ranges.IntRange, under the name the merged code uses.
package t9;

public class a_2 extends app.ranges.IndexRange {
    public a_2(int start, int endInclusive) {
        super(start, endInclusive);
    }
}
