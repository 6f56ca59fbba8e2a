// Stand-in for kotlin.jvm.functions.Function0, under the name the merged code uses.
package functions;

public interface Producer extends p9.a_2 {
    Object produce();

    @Override
    default Object a() {
        return produce();
    }
}
