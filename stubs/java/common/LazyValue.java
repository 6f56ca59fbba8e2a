// Stand-in for kotlin.SynchronizedLazyImpl (kotlin.Lazy), under the name the merged code uses.
package common;

public class LazyValue implements core.LazyValue, base.LazyValue, core.Deferred, java.io.Serializable {
    private final kotlin.Lazy<Object> lazy;

    public LazyValue(kotlin.jvm.functions.Function0 initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer);
    }

    protected LazyValue(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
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
