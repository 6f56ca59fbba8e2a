// Stand-in for kotlin.jvm.functions.Function1, under the name the merged code uses.
package p9;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object>, c9.a_2 {
    Object f(Object value);

    @Override
    default Object invoke(Object value) {
        return f(value);
    }
}
