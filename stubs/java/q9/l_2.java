// Stand-in for kotlin.jvm.internal.Ref.IntRef, under the name the merged code uses.
package q9;

public class l_2 {
    public int a;

    public l_2() {
    }

    /**
     * Ignores its argument; Kotlin's Ref classes have only a no-argument constructor.
     */
    public l_2(int unused) {
    }
}
