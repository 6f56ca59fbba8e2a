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

    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String join(StringBuilder builder, String part, String tail) {
        return builder.append(part).append(tail).toString();
    }
}
