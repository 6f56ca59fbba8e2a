/*
 * Turns one argument into a value chosen by kind, which is fixed at construction, so one instance
 * always applies the same conversion. Kinds 1, 2, 3, 5, 6 and 7 format a Byte as text. Kind 4
 * tests a File and returns a Boolean. Kind 0 and any kind outside 0 to 7 ignore the argument and
 * return a new concurrent set from ConcurrentHashMap.newKeySet.
 */
package app.printer2;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.io.FilesKt;
import kotlin.text.CharsKt;

public final class ByteFormatter implements p9.l_2 {
    /**
     * Selects the branch in f. Any value other than 0 to 7 takes the default branch, which behaves
     * like kind 0.
     */
    public final int kind;

    public ByteFormatter(int i) {
        this.kind = i;
    }

    @Override
    public final Object f(Object obj) {
        Object obj2;
        switch (this.kind) {
            case 0:
                obj2 = ConcurrentHashMap.newKeySet();
                return obj2;
            case 1:
                Byte b = (Byte) obj;
                // Masking with 255 passes the byte as an unsigned int, so a byte of -1 reaches the
                // formatter as 255. Kinds 2, 5 and 6 pass the signed Byte instead, so the same
                // byte arrives as -1.
                return String.format("", Arrays.copyOf(new Object[]{b.byteValue() & 255}, 1));
            case 2:
                Object[] objArr = new Object[1];
                Byte b2 = (Byte) obj;
                objArr[0] = b2;
                return String.format("", Arrays.copyOf(objArr, 1));
            case 3:
                Byte b3 = (Byte) obj;
                return String.format("", Arrays.copyOf(new Object[]{b3.byteValue() & 255}, 1));
            case 4:
                File file = (File) obj;
                // True only for an existing regular file whose text after the last dot is exactly
                // bin. The comparison is case sensitive, so data.BIN gives false, as does a
                // directory named x.bin.
                obj2 = file.isFile() && FilesKt.getExtension(file).equals("bin");
                return obj2;
            case 5:
                Object[] objArr2 = new Object[1];
                Byte b4 = (Byte) obj;
                objArr2[0] = b4;
                return String.format("", Arrays.copyOf(objArr2, 1));
            case 6:
                Object[] objArr3 = new Object[1];
                Byte b5 = (Byte) obj;
                objArr3[0] = b5;
                return String.format("", Arrays.copyOf(objArr3, 1));
            case 7:
                byte byteValue6 = ((Byte) obj).byteValue();
                // The unsigned value is written in base 16 with no padding or prefix: byte -1
                // becomes 255 and then ff, and byte 10 becomes a.
                int intValue = byteValue6 & 255;
                CharsKt.checkRadix(16);
                String s = Integer.toString(intValue, 16);
                return s;
            default:
                obj2 = ConcurrentHashMap.newKeySet();
                return obj2;
        }
    }
}
