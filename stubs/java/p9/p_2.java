// Stand-in for kotlin.jvm.functions.Function2, under the name the merged code uses.
package p9;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, c9.a_2 {
    Object d(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return d(first, second);
    }
}
