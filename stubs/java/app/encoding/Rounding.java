// Stand-in for kotlin.math.MathKt.roundToInt, under the name the merged code uses.
package app.encoding;

public class Rounding {
    public static int roundToInt(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
