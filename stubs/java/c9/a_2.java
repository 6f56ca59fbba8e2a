// Stand-in for kotlin.Function, under the name the merged code uses.
package c9;

public interface a_2 extends kotlin.Function<Object> {
}
