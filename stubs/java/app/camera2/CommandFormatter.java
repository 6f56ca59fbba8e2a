// Stand-in for the compiler's string-building outlines (and R8's throw for an uninstantiable type), under the name the merged code uses.
package app.camera2;

public final class CommandFormatter {
    private CommandFormatter() {
    }

    /** The exception for a value no encoder of this build can take; the caller throws it. */
    public static RuntimeException unsupported(Object value) {
        return new ClassCastException("Cannot encode " + value.getClass().getName());
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String joinInt(int value, String prefix, String suffix) {
        return format(value, prefix, suffix);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendInt(StringBuilder builder, int value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    public static String join(StringBuilder builder, String part, String tail) {
        return builder.append(part).append(tail).toString();
    }

    public static String appendToString(StringBuilder builder, String part, String tail) {
        return join(builder, part, tail);
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** An outlined Kotlin string template: prefix + value + middle + suffix. */
    public static String concat(String prefix, Object value, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }

    public static StringBuilder newBuilder(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** One step of a data class's hashCode: (hash + the string's hash, 0 for null) * multiplier. */
    public static int hashWith(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
