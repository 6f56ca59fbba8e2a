// Stand-in for kotlinx.coroutines.Deferred (i = await), under the name the merged code uses.
package y9;

public interface f0_2 {
    Object i(kotlin.coroutines.Continuation continuation);
}
