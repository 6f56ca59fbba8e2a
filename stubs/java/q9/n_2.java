// Stand-in for kotlin.jvm.internal.Ref.ObjectRef, under the name the merged code uses (kind 1 also checks job ids).
package q9;

public class n_2 {
    public Object b;
    public final int kind;

    public n_2() {
        this.kind = 0;
    }

    public n_2(int kind) {
        this.kind = kind;
    }

    /** Kind 1: a spool id, used as a file name, must be non-empty and hold no separator, dot or control character. */
    public final boolean a(String id) {
        if (id == null || id.isEmpty()) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char ch = id.charAt(i);
            if (ch == '/' || ch == '\\' || ch == '.' || Character.isISOControl(ch)) {
                return false;
            }
        }
        return true;
    }
}
