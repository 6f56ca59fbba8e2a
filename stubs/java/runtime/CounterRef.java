// Stand-in for kotlin.jvm.internal.Ref.IntRef, under the name the merged code uses.
package runtime;

public class CounterRef {
    public int value;

    public CounterRef() {
    }

    public CounterRef(int unused) {
    }
}
