/*
 * Creates the single line that tells a TSPL printer how many copies of the label to print.
 */
package app.label;

import java.nio.charset.StandardCharsets;

/** Builds the closing TSPL print command of a label file for a copy count. */
public class LabelBuilder {
    public byte[] printCommand(int copies) {
        // For 3 copies this gives the ASCII bytes "PRINT 3,1\r\n".
        return ("PRINT " + copies + ",1\r\n").getBytes(StandardCharsets.US_ASCII);
    }
}
