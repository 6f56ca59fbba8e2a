// Stand-in for kotlinx.coroutines.flow.FlowKt.first(predicate), under the name the merged code uses.
package app.scanner;

public final class e0_2 {
    private e0_2() {
    }

    /** The first value of the flow that the predicate accepts. */
    public static Object h(kotlinx.coroutines.flow.Flow flow, kotlin.jvm.functions.Function2 predicate, g9.c_2 continuation) {
        return kotlinx.coroutines.flow.FlowKt.first(flow, predicate, continuation);
    }
}
