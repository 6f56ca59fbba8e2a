// Stand-in for kotlinx.coroutines.flow.FlowKt.first(predicate), under the name the merged code uses.
package app.scanner;

public final class Flows {
    private Flows() {
    }

    /** The first value of the flow that the predicate accepts. */
    public static Object first(kotlinx.coroutines.flow.Flow flow, kotlin.jvm.functions.Function2 predicate, g9.c_2 continuation) {
        return kotlinx.coroutines.flow.FlowKt.first(flow, predicate, continuation);
    }
}
