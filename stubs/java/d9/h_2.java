// Stand-in for kotlin.collections.ArrayDeque (here java.util.ArrayDeque: the Kotlin class is final), under the name the merged code uses.
package d9;

public class h_2 extends java.util.ArrayDeque<Object> {
    public h_2() {
    }
}
