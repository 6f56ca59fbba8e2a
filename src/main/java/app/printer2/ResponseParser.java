/*
 * Incremental parser for printer status replies made of brace-enclosed triples of numbers. feed
 * appends ASCII bytes to a bounded buffer, consumes frames in order and updates paperJam,
 * sawStatus and ready. It returns true once the expected paper reports error value 0, and false on
 * a reported fault or when no frame end remains.
 */
package app.printer2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.report.Logger;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

public final class ResponseParser {
    public static final byte[] RESPONSE_OFF_COMMAND =
            "SET RESPONSE OFF\r\n".getBytes(Charsets.US_ASCII);

    public boolean paperJam;
    public boolean sawStatus;
    public boolean ready;
    public final int expectedType;
    public final Integer expectedPaper;
    public String buffer = "";

    public ResponseParser(int expectedType, Integer expectedPaper) {
        this.expectedType = expectedType;
        this.expectedPaper = expectedPaper;
    }

    // Scans the buffered reply for "{x,y,z}" status frames, keeping at most the last 4096 chars.
    public final boolean feed(byte[] data) {
        String text = buffer.concat(new String(data, Charsets.US_ASCII));
        int length = text.length();
        // Keeps only the newest 4096 characters: a 5000-character text becomes substring(904), and
        // a shorter one stays whole.
        buffer = text.substring(length - (4096 > length ? length : 4096));
        frames:
        while (true) {
            // A negative result ends the scan with false and leaves the unconsumed tail in buffer
            // for the next feed.
            int end = w9.d_2.k(buffer, '}', 6);
            if (end < 0) {
                return false;
            }
            int start = w9.d_2.o(buffer, '{', end, 4);
            List numbers;
            if (start >= 0) {
                String inner = buffer.substring(start + 1, end);
                Iterable parts = w9.d_2.v(inner, new char[]{','});
                ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    String trimmed = w9.d_2.y(part).toString();
                    trimmed.getClass();
                    // toIntOrNull gives null for any part that is not a base-10 integer, and the
                    // null check below then discards the frame.
                    values.add(StringsKt.toIntOrNull(trimmed, 10));
                }
                numbers = values;
            } else {
                numbers = CollectionsKt.emptyList();
            }
            // Everything through the end position is dropped whether or not the frame is used, so
            // each frame is examined once. Frames without exactly three numbers, including ones
            // with no start, are skipped.
            buffer = buffer.substring(end + 1);
            if (numbers.size() == 3) {
                if (!numbers.isEmpty()) {
                    Iterator iterator = numbers.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            continue frames;
                        }
                    }
                }
                Integer third = (Integer) numbers.get(2);
                // A frame counts as a status, and sets sawStatus, only when its third number
                // equals expectedType and its first is non-negative.
                if (third == null || third.intValue() != expectedType) {
                    continue;
                }
                Object orientation = numbers.get(0);
                orientation.getClass();
                if (((Number) orientation).intValue() < 0) {
                    continue;
                }
                sawStatus = true;
                Integer errorBits = (Integer) numbers.get(1);
                // A middle value of 32 sets paperJam and scanning continues. A value of 0 means
                // ready only when the first value equals expectedPaper, so a null expectedPaper
                // never sets ready. Any other value is logged and ends with false. Example with
                // expectedType 3 and expectedPaper 1: {1,0,3} returns true, {1,32,3} flags a jam,
                // {2,0,3} is skipped, {1,5,3} returns false.
                if (errorBits == null || errorBits.intValue() != 32) {
                    Integer errorCodeA = (Integer) numbers.get(1);
                    if (errorCodeA != null && errorCodeA.intValue() == 0) {
                        Integer paper = (Integer) numbers.get(0);
                        Integer expected = expectedPaper;
                        if (paper == null || !paper.equals(expected)) {
                            continue;
                        }
                        ready = true;
                        return true;
                    }
                    Logger.error(numbers.get(1), "），请检查纸张和纸盖", "芯烨返回打印故障（");
                    return false;
                }
                paperJam = true;
            }
        }
    }
}
