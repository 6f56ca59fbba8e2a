// Stand-in for kotlin.jvm.functions.Function2, under the name the merged code uses.
package functions;

public interface SuspendBlock extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
