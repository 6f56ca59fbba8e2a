// Stand-in for kotlin.ranges.RangesKt (coerceIn, until), under the name the merged code uses.
package app.encoding;

public class wd {
    public static long b(long value, long minimum, long maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int b(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static t9.a_2 c(int from, int to) {
        return to <= Integer.MIN_VALUE ? new t9.a_2(0, -1) : new t9.a_2(from, to - 1);
    }
}
