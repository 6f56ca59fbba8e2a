// Stand-in for kotlin.collections.ArraysKt.asList, under the name the merged code uses.
package collections;

public class ByteArrays {
    public static java.util.List asList(Object[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
