// Stand-in for kotlin.ResultKt.throwOnFailure, under the name the merged code uses.
package y5;

public class i0_2 {
    public static void b(Object result) {
        if (result instanceof c9.h_2) {
            androidx.lifecycle.s_2.l(((c9.h_2) result).a);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }
}
