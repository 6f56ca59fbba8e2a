// Stand-in for kotlin.ResultKt.throwOnFailure, under the name the merged code uses.
package app.encoding;

public class ResultChecks {
    public static void throwOnFailure(Object result) {
        if (result instanceof c9.h_2) {
            androidx.lifecycle.s_2.l(((c9.h_2) result).a);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }
}
