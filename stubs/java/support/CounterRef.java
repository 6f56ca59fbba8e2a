// Stand-in for kotlin.jvm.internal.Ref.IntRef, under the name the merged code uses.
package support;

public class CounterRef {
    public int value;

    public CounterRef() {
    }

    /**
     * Ignores its argument; Kotlin's Ref classes have only a no-argument constructor.
     */
    public CounterRef(int unused) {
    }
}
