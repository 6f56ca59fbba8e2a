// Stand-in for kotlin.LazyKt.lazy(mode, initializer), under the name the merged code uses.
package app.encoding;

public class LazyFactory {
    public static c9.k_2 create(runtime.LazyMode mode, p9.a_2 initializer) {
        return new c9.k_2(mode.mode, initializer);
    }
}
