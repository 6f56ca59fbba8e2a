// Stand-in for kotlin.jvm.functions.Function0, under the name the merged code uses.
package functions;

public interface Callable2 {
    Object call();
}
