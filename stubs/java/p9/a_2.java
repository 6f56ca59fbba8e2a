// Stand-in for kotlin.jvm.functions.Function0, under the name the merged code uses.
package p9;

public interface a_2 extends kotlin.jvm.functions.Function0<Object>, c9.a_2 {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
