// Stand-in for kotlin.jvm.internal.Ref.LongRef, under the name the merged code uses.
package intrinsics;

public class TimeRef {
    public long value;

    public TimeRef() {
    }

    public TimeRef(int unused) {
    }
}
