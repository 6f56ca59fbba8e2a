// Stand-in for kotlin.SynchronizedLazyImpl, under the name the merged code uses.
package c9;

public class k_2 extends common.LazyValue {
    public k_2(p9.a_2 initializer) {
        super(initializer);
    }

    public k_2(kotlin.LazyThreadSafetyMode mode, p9.a_2 initializer) {
        super(mode, initializer);
    }
}
