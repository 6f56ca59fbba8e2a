// Stand-in for kotlinx.coroutines.Job (T = complete, u = join, P = invokeOnCompletion), under the name the merged code uses.
package y9;

public interface n1_2 {
    boolean T(Object value);

    Object u(kotlin.coroutines.Continuation continuation);

    kotlinx.coroutines.DisposableHandle P(kotlin.jvm.functions.Function1 handler);
}
