// Stand-in for kotlin.ranges.RangesKt.until (the range as the renamed IntRange type), under the names the merged code uses.
package app.encoding;

public class RangeMath {
    /** from until to: [from, to), empty when to is Int.MIN_VALUE. */
    public static t9.a_2 until(int from, int to) {
        return to <= Integer.MIN_VALUE ? new t9.a_2(0, -1) : new t9.a_2(from, to - 1);
    }

    public static t9.a_2 of(int from, int to) {
        return until(from, to);
    }

    public static t9.a_2 rangeUntil(int from, int to) {
        return until(from, to);
    }
}
