// Stand-in for kotlin.jvm.functions.Function2, under the name the merged code uses.
package lambdas;

public interface TwoArgLambda extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
