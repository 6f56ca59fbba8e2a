// Stand-in for kotlin.jvm.functions.Function2, under the name the merged code uses.
package app.functions;

public interface Function22 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
