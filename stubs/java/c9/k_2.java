// Stand-in for kotlin.SynchronizedLazyImpl, under the name the merged code uses.
package c9;

public class k_2 implements core.LazyValue, common.LazyValue, base.LazyValue, core.Deferred, java.io.Serializable {
    private final kotlin.Lazy<Object> lazy;

    public k_2(p9.a_2 initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer);
    }

    public k_2(kotlin.LazyThreadSafetyMode mode, p9.a_2 initializer) {
        this.lazy = kotlin.LazyKt.lazy(mode, initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
