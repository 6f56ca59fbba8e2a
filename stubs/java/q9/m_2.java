// Stand-in for kotlin.jvm.internal.Ref.LongRef, under the name the merged code uses.
package q9;

public class m_2 {
    public long a;

    public m_2() {
    }

    /**
     * Ignores its argument; Kotlin's Ref classes have only a no-argument constructor.
     */
    public m_2(int unused) {
    }
}
