// Stand-in for kotlin.collections.ArraysKt.copyOfRange(byte[], int, int), under the name the merged code uses.
package bytes;

public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] slice(byte[] array, int fromIndex, int toIndex) {
        return kotlin.collections.ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
