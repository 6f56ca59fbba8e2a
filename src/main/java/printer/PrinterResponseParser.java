/*
 * Turns chunks of printer reply bytes into DonePrintEvent and FaultEvent objects on a queue, and
 * the same class is also used to close a SampleTable together with a file descriptor and to hand
 * out saved Bundle state once per key. Its four public fields hold different objects depending on
 * the use, so each method casts them to the type it expects. Parsing keeps its text buffer and its
 * two flags between calls to parseBytes, so a reply can arrive split across several chunks.
 */
package printer;

import android.os.Bundle;
import android.system.ErrnoException;
import android.system.Os;

import androidx.lifecycle.s_2;
import app.printer2.DonePrintEvent;
import app.printer2.FaultEvent;
import logging.Logger;
import media.CloseException;
import media.SampleTable;
import text.StringHelper;

import java.io.FileDescriptor;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 打印机响应解析器（同一个类也用于其他用途，字段按用途存放不同对象）
 *
 * 解析打印机返回的数据字节流，识别以下事件：
 *   1. 打印完成（DonePrintEvent）
 *   2. 故障状态（FaultEvent）
 *   3. 其他文本响应（同样以FaultEvent形式放入队列）
 *
 * 协议说明：
 *   打印机返回字节流中，0x00作为响应结束标志（帧分隔符）。
 *   普通字节（0x20~0x7E可打印ASCII）累积成字符串。
 *   特殊字符串（匹配pooli_sta=、pooli_study=）触发状态标志。
 */
public final class PrinterResponseParser {

    /** 解析模式：true表示下一个接收到的字节是状态码（pooli_sta=匹配后触发）；关闭后置为false */
    public boolean awaitingStatus;

    /** 解析模式：true表示跳过下一个字节（pooli_study=匹配后触发）；其他用途中表示已关闭或状态已恢复 */
    public boolean skipNextByte;

    /** 解析模式：解析结果队列（ConcurrentLinkedQueue）；其他用途中存放文件描述符或组件表 */
    public Object responseQueue;

    /** 解析模式：当前累积中的响应文字（StringBuilder）；其他用途中存放待关闭对象或恢复的状态Bundle */
    public Object responseBuilder;

    /**
     * parseBytes needs an instance built with mode 3, because it casts responseQueue to a
     * ConcurrentLinkedQueue and responseBuilder to a StringBuilder. Any other mode stores a j.f
     * object in responseQueue and leaves responseBuilder null.
     */
    public PrinterResponseParser(int mode) {
        switch (mode) {
            case 3:
                responseQueue = new ConcurrentLinkedQueue<>();
                responseBuilder = new StringBuilder();
                return;
            default:
                responseQueue = new j.f();
                return;
        }
    }

    /**
     * Leaves every field null or false.
     */
    public PrinterResponseParser() {}

    /**
     * 关闭持有的对象和文件描述符
     */
    public void close() {
        Exception error;
        try {
            if (false) {
                throw (CloseException) null;
            }
            // The table is closed first, and the finally block still tries to close the descriptor
            // if that call throws.
            try {
                ((SampleTable) responseBuilder).close();
            } finally {
                FileDescriptor fileDescriptor = (FileDescriptor) responseQueue;
                if (fileDescriptor != null) {
                    // The descriptor is closed even when the table fails to close; the flags then
                    // keep their values.
                    Os.close(fileDescriptor);
                }
            }
            // The flags change only when both closes succeed, and the true skipNextByte then lets
            // consumeRestoredState run.
            skipNextByte = true;
            awaitingStatus = false;
            return;
        } catch (CloseException closeException) {
            error = closeException;
        } catch (ErrnoException errnoException) {
            error = errnoException;
        }
        // Either failure is passed to s_2.l, and the flags keep their earlier values.
        s_2.l(error);
    }

    /**
     * 取出并移除指定键对应的已恢复状态
     *
     * @param key 状态键
     * @return 对应的Bundle，没有则返回null
     */
    public Bundle consumeRestoredState(String key) {
        // skipNextByte acts as the gate here: until it is true, every key returns null.
        if (skipNextByte) {
            Bundle restoredState = (Bundle) responseBuilder;
            if (restoredState == null) {
                return null;
            }
            Bundle bundle = restoredState.getBundle(key);
            // Removing the key means each Bundle is handed out once, so a second call with the
            // same key gets null from getBundle.
            restoredState.remove(key);
            if (restoredState.isEmpty()) {
                // 所有状态都已取出，释放引用
                responseBuilder = null;
            }
            return bundle;
        }
        Logger.error("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
        return null;
    }

    /**
     * 解析一段接收字节，识别响应帧
     *
     * @param bytes 接收到的原始字节数组
     */
    public void parseBytes(byte[] bytes) {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) this.responseQueue;
        StringBuilder builder = (StringBuilder) this.responseBuilder;
        // The flags and the buffer persist between calls, so "pooli_st" in one chunk followed by
        // "a=" and a status byte in the next is still recognised.
        for (byte rawByte : bytes) {
            int byteValue = rawByte & 0xFF;

            if (awaitingStatus) {
                // 上一段文字匹配了"pooli_sta="，当前字节是状态码
                awaitingStatus = false;
                // The byte after the marker is read as a status code even if it is 0x00 or
                // non-printable, and it is never added to the text.
                String faultMessage = parseStatusByte(rawByte);
                if (faultMessage != null) {
                    queue.offer(new FaultEvent(faultMessage));
                }

            } else if (skipNextByte) {
                // 跳过"pooli_study="后面紧跟的字节
                skipNextByte = false;

            } else if (byteValue == 0x00) {
                // 响应帧结束，解析完整帧内容
                if (builder.length() != 0) {
                    // A zero byte with an empty buffer, for example the second of two zeros,
                    // produces no event.
                    String responseText = builder.toString();
                    builder.setLength(0);
                    // Only the exact text "dithering_finish" means done. Other texts starting with
                    // "dithering", such as "dithering_50", are dropped without an event.
                    if (responseText.equals("dithering_finish")) {
                        // 打印完成信号
                        queue.offer(DonePrintEvent.INSTANCE);
                    } else if (!StringHelper.startsWith(responseText, "dithering", false)) {
                        // 其他字符串作为文字响应返回
                        queue.offer(new FaultEvent("打印机返回：" + responseText));
                    }
                }

            } else if (byteValue >= 0x20 && byteValue < 0x7F) {
                // 可打印ASCII字符，累积到响应文字
                builder.append((char) byteValue);
                // A marker is matched only when it fills the whole buffer, so "xpooli_sta=" is
                // kept as text. Bytes other than 0x00 and 0x20–0x7E are ignored and do not end the
                // frame.
                String accumulated = builder.toString();
                if (accumulated.equals("pooli_sta=")) {
                    // 匹配到状态标记，下一个字节是状态码
                    builder.setLength(0);
                    // Clearing the buffer keeps the marker text out of the queued responses.
                    awaitingStatus = true;
                } else if (accumulated.equals("pooli_study=")) {
                    // 匹配到该标记，跳过下一个字节
                    builder.setLength(0);
                    skipNextByte = true;
                }
            }
        }
    }

    /**
     * 解析状态码字节为可读故障描述
     *
     * @param statusByte 打印机返回的状态码
     * @return 故障描述，null表示没有可识别的故障位
     */
    private String parseStatusByte(byte statusByte) {
        // Bits are checked in a fixed priority and the first match wins, so 0x11 reports only the
        // paper-out fault. 0x04 or 0x80 alone returns null.
        if ((statusByte & 0x01) != 0) return "打印机缺纸";
        if ((statusByte & 0x10) != 0) return "打印机纸盖未关闭";
        if ((statusByte & 0x02) != 0) return "打印机过热，请稍后再试";
        if ((statusByte & 0x40) != 0) return "标签定位失败，请检查纸张或重新装纸";
        if ((statusByte & 0x08) != 0) return "打印机电量过低";
        if ((statusByte & 0x20) != 0) return "打印机电压异常";
        return null;
    }
}
