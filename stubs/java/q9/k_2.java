// Stand-in for kotlin.jvm.internal.Ref.BooleanRef, under the name the merged code uses.
package q9;

public class k_2 {
    public boolean a;

    public k_2() {
    }

    /**
     * Ignores its argument; Kotlin's Ref classes have only a no-argument constructor.
     */
    public k_2(int unused) {
    }
}
