// Stand-in for Kotlin error(), under the name the merged code uses.
package runtime;

public class TypeChecks {
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
