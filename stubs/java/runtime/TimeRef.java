// Stand-in for kotlin.jvm.internal.Ref.LongRef, under the name the merged code uses.
package runtime;

public class TimeRef {
    public long value;

    public TimeRef() {
    }

    public TimeRef(int unused) {
    }
}
