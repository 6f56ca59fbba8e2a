// Stand-in for kotlinx.coroutines.Deferred (i = await), under the name the merged code uses.
package y9;

public interface f0_2 {
    Object i(kotlin.coroutines.Continuation continuation);

    /** await for a caller that passes its continuation itself (Kotlin sees the form above as suspend). */
    default Object i(g9.c_2 continuation) {
        return i((kotlin.coroutines.Continuation) continuation);
    }
}
