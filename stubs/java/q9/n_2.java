// Stand-in for kotlin.jvm.internal.Ref.ObjectRef, under the name the merged code uses.
package q9;

public class n_2 {
    public Object b;

    public n_2() {
    }

    public n_2(int unused) {
    }
}
