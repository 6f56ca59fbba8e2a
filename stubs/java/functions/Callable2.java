// Stand-in for kotlin.jvm.functions.Function0, under the name the merged code uses.
package functions;

/** Function0 whose implementers name their body call(), run() or evaluate(): each name reaches the one they define. */
public interface Callable2 extends p9.a_2 {
    default Object call() {
        return run();
    }

    default Object run() {
        return evaluate();
    }

    default Object evaluate() {
        return call();
    }

    @Override
    default Object a() {
        return call();
    }
}
