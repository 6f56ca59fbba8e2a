// Stand-in for camera-pipe's camera-state predicates given to first {}, under the name the merged code uses: kind 1 a closed camera (v.k1_2), kind 3 any state but unopened (v.s1).
package app.scanner;

public final class CameraStatePredicate extends i9.g_2 implements p9.p_2 {
    public final int kind;
    /** The state this copy tests. */
    public Object state;

    public CameraStatePredicate(int arity, g9.c_2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public Object d(Object value, Object completion) {
        return ((CameraStatePredicate) create(value, (kotlin.coroutines.Continuation) completion)).k(c9.n_2.a);
    }

    @Override
    public g9.c_2 i(g9.c_2 completion, Object value) {
        CameraStatePredicate copy = new CameraStatePredicate(2, completion, kind);
        copy.state = value;
        return copy;
    }

    @Override
    public Object k(Object result) {
        y5.i0_2.b(result);
        if (kind == 1) {
            return state instanceof v.k1_2;
        }
        return !(state instanceof v.s1);
    }
}
