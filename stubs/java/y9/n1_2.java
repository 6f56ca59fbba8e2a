// Stand-in for kotlinx.coroutines.Job (T = complete, u = join, P = invokeOnCompletion), under the name the merged code uses.
package y9;

public interface n1_2 {
    boolean T(Object value);

    Object u(kotlin.coroutines.Continuation continuation);

    /** join for a caller that passes its continuation itself (Kotlin sees the form above as suspend). */
    default Object u(g9.c_2 continuation) {
        return u((kotlin.coroutines.Continuation) continuation);
    }

    kotlinx.coroutines.DisposableHandle P(kotlin.jvm.functions.Function1 handler);
}
