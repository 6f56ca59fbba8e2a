// Stand-in for kotlin.jvm.functions.Function2, under the name the merged code uses.
package functions;

/** Function2 whose implementers name their body invoke; d (the p9 name) reaches it. */
public interface TwoArgFunction extends p9.p_2 {
    @Override
    Object invoke(Object first, Object second);

    @Override
    default Object d(Object first, Object second) {
        return invoke(first, second);
    }
}
