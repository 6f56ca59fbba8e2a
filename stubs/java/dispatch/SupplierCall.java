// Stand-in for DartMessenger's queued delivery of one message from Dart: runs the channel's handler and ends the trace section begun when it was queued.
package dispatch;

import android.util.Log;

import java.nio.ByteBuffer;

import printer.bluetooth.HandlerInfo;
import trace.SectionTracer;
import tracecompat.CameraCallbacks;
import tracing.TraceHelper;

/**
 * The handler's answer is kept in reply: the native side that would carry it back to Dart does
 * not run here.
 */
public final class SupplierCall implements Runnable {
    public final Object messenger;
    public final String channel;
    public final int replyId;
    public final HandlerInfo handlerInfo;
    public final ByteBuffer message;
    public final long messageData;
    public volatile ByteBuffer reply;

    public SupplierCall(Object messenger, String channel, int replyId, HandlerInfo handlerInfo, ByteBuffer message, long messageData) {
        this.messenger = messenger;
        this.channel = channel;
        this.replyId = replyId;
        this.handlerInfo = handlerInfo;
        this.message = message;
        this.messageData = messageData;
    }

    @Override
    public void run() {
        try {
            // With no handler nothing is logged or answered; DartMessenger logs the miss and sends
            // Dart an empty reply.
            if (handlerInfo != null) {
                try {
                    handlerInfo.handler.onMessage(message, answer -> reply = answer);
                } catch (RuntimeException e) {
                    // Only logs; DartMessenger also sends Dart an empty reply after a failing
                    // handler.
                    Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
                }
            }
        } finally {
            CameraCallbacks.endAsyncSection(replyId, TraceHelper.truncateLabel(SectionTracer.crop("PlatformChannel ScheduleHandler on " + channel)));
        }
    }
}
