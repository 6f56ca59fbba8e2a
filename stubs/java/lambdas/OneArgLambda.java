// Stand-in for kotlin.jvm.functions.Function1, under the name the merged code uses.
package lambdas;

public interface OneArgLambda extends kotlin.jvm.functions.Function1<Object, Object> {
    Object apply(Object value);

    @Override
    default Object invoke(Object value) {
        return apply(value);
    }
}
