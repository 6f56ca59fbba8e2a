// Stand-in for Kotlin error(), under the name the merged code uses.
package x8;

public class i_2 {
    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
