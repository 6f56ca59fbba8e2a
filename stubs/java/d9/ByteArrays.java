// Stand-in for kotlin.collections.ArraysKt.copyOfRange, under the name the merged code uses.
package d9;

public class ByteArrays {
    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return kotlin.collections.ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
