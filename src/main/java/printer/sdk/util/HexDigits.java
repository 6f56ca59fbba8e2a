/*
 * Holds the sixteen hex digit characters, so HEX_DIGITS[10] is 'A'.
 */
package printer.sdk.util;

/**
 * 保存了数字和字节的映射
 */
public abstract class HexDigits {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    static {
        "0123456789ABCDEF".toCharArray();
    }
}
