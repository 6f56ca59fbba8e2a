// Stand-in for kotlin.Result (the boxed value: a value or a c9.h_2 failure), under the name the merged code uses.
package c9;

/**
 * There is no equals by value, unlike kotlin.Result.
 */
public class i_2 {
    public final Object a;

    public i_2(Object value) {
        this.a = value;
    }

    @Override
    public String toString() {
        return a instanceof h_2 ? a.toString() : "Success(" + a + ")";
    }
}
