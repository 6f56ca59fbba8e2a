/*
 * Upper-case digits with no separators, unlike Tracer's lower-case, space-separated output.
 */
package encoding;

import printer.sdk.util.HexDigits;

/**
 * Hex text of bytes for the port layer's logs, two upper-case digits per byte.
 */
public final class Hex {

    private Hex() {
    }

    public static String encode(byte[] data) {
        StringBuilder text = new StringBuilder(data.length * 2);
        for (byte value : data) {
            // Masking after the shift clears the sign extension, so (byte) 0xFF looks up index 15
            // twice.
            text.append(HexDigits.HEX_DIGITS[(value >> 4) & 0x0F]).append(HexDigits.HEX_DIGITS[value & 0x0F]);
        }
        return text.toString();
    }
}
