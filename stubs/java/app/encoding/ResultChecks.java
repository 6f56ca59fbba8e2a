// Stand-in for kotlin.ResultKt.throwOnFailure, under a second name the merged code uses; the same check as app.encoding.ResultKt.
package app.encoding;

public class ResultChecks {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
