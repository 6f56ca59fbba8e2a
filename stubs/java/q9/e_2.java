// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker, under the name the merged code uses.
package q9;

public final class e_2 {
    private e_2() {
    }
}
