// Stand-in for kotlin.jvm.internal.Ref.BooleanRef, under the name the merged code uses.
package runtime;

public class FlagHolder {
    public boolean value;

    public FlagHolder() {
    }

    public FlagHolder(int unused) {
    }
}
