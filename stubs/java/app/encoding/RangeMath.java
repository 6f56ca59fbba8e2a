// Stand-in for kotlin.ranges.RangesKt (until, coerceIn), under the name the merged code uses.
package app.encoding;

public class RangeMath {
    public static t9.a_2 of(int from, int to) {
        return to <= Integer.MIN_VALUE ? new t9.a_2(0, -1) : new t9.a_2(from, to - 1);
    }

    public static t9.a_2 until(int from, int to) {
        return to <= Integer.MIN_VALUE ? new t9.a_2(0, -1) : new t9.a_2(from, to - 1);
    }

    public static t9.a_2 rangeUntil(int from, int to) {
        return to <= Integer.MIN_VALUE ? new t9.a_2(0, -1) : new t9.a_2(from, to - 1);
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static long clamp(long value, long minimum, long maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int clamp(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int clampInt(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static long clampLong(long value, long minimum, long maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}
