/*
 * Sends a prepared label file to a print data writer: once copies and buffer size are in range, it
 * checks that the file ends with a fixed tail command, writes everything before the tail in
 * chunks, then writes the builder's print command for the copy count. Out-of-range arguments only
 * log, while a missing tail or a file too short throws.
 */
package app.printer2;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import app.diagnostics.Logger;
import app.encoding.Closeables;
import app.label.LabelBuilder;

import kotlin.text.Charsets;

public abstract class LabelPrintUtil {
    /**
     * Bytes of the fixed tail a valid label file must end with, built once as UTF-8.
     */
    public static final byte[] TAIL_COMMAND;

    static {
        byte[] bytes = "PRINT 1,1\r\n".getBytes(Charsets.UTF_8);
        TAIL_COMMAND = bytes;

    }

    public static void printFile(File labelFile, int copies, int bufferSize,
                                 LabelBuilder labelCommandBuilder, PrintDataWriter printDataWriter) {
        try {
            int copyChunkSize;
            // Accepted ranges are copies 1 to 500 and bufferSize 20 to 4096; anything else falls
            // through to the log line and returns.
            if (1 <= copies) {
                if (copies < 501) {
                    if (20 <= bufferSize) {
                        if (bufferSize < 4097) {
                            RandomAccessFile raf = new RandomAccessFile(labelFile, "r");

                            try {
                                long fileSize = raf.length();
                                int tailLength = TAIL_COMMAND.length;

                                // Example: a 111-byte file with the 11-byte tail gives 100 data
                                // bytes; a file no longer than the tail is rejected.
                                long dataSize = fileSize - tailLength;
                                if (dataSize > 0L) {
                                    // 校验文件末尾的打印结束指令
                                    raf.seek(dataSize);
                                    byte[] tail = new byte[TAIL_COMMAND.length];
                                    raf.readFully(tail);
                                    if (Arrays.equals(tail, TAIL_COMMAND)) {
                                        // Rewinds after the tail check so data is read from the
                                        // start.
                                        raf.seek(0L);
                                        long remaining = dataSize;

                                        while(remaining > 0L) {
                                            // With bufferSize 40 and 100 data bytes, chunks are
                                            // 40, 40 and 20; the tail bytes are never read here.
                                            copyChunkSize = (int)Math.min(bufferSize, remaining);
                                            byte[] buffer = new byte[copyChunkSize];
                                            raf.readFully(buffer);
                                            printDataWriter.f(buffer);
                                            remaining -= (long)copyChunkSize;
                                        }

                                        byte[] finishBytes = labelCommandBuilder.printCommand(copies);
                                        printDataWriter.f(finishBytes);
                                    } else {
                                        throw new IllegalArgumentException("标签结束指令无效，请重新生成");
                                    }
                                } else {
                                    throw new IllegalArgumentException("标签打印资源不完整");
                                }
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } finally {
                                    Closeables.closeFinally(raf, throwable);
                                }
                            }
                            raf.close();
                            return;
                        }
                    }
                }
            }

            Logger.i( "连续打印份数或缓冲区无效");
        } catch (Throwable throwable) {
            // Rethrows any throwable, checked ones included, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // 不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
