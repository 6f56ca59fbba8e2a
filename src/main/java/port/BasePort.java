/*
 * Abstract transport that the Bluetooth and Ethernet ports implement, with shared connection state
 * and shared send, failure and shutdown paths. Subclasses supply open, write, read, drainInput,
 * close and isOpen, and set opened once open succeeds. The synchronous flag decides whether status
 * reports and teardown run on the calling thread or are posted to the ConnectionRuntime executors:
 * status work goes to eventExecutor and teardown to taskExecutor. sendSync turns one payload into
 * one or more write calls, and a write failure there leads to report and shutdown.
 */
package port;

import common.PortResult;

import app.camera2.CommandFormatter;

import dispatch.ReportRunnable;

import encoding.Hex;

import app.printer2.StatusHandler;

import runtime.ConnectionRuntime;

import status.PortStatus;

import settings.DefaultSettings;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class BasePort {


    /**
     * Emptied by teardown after the subclass close has run.
     */
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();
    /**
     * When true, report, fail and shutdown call the listener and teardown on the calling thread.
     * When false, that work is posted as ReportRunnable or PortTask to the runtime executors.
     */
    public boolean synchronous;
    public StatusHandler listener;
    /**
     * Set by a subclass open after a successful connect. shutdown, teardown and fail clear it, and
     * fail reads it so that it acts only once per connection.
     */
    public boolean opened;
    /**
     * DeviceEventReceiver compares this with the address of a disconnected device to decide
     * whether the disconnect belongs to this port.
     */
    public String address = "";

    public BasePort() {
        new ArrayList<>();
        this.opened = false;
        this.synchronous = false;
    }

    /**
     * In synchronous mode only the code reaches the listener and the text is not passed on.
     * Otherwise a ReportRunnable carrying both values runs on the event executor.
     */
    public final void report(int code, String text) {
        if (this.synchronous) {
            StatusHandler listener = this.listener;
            if (listener != null) {
                listener.onStatus(code);
            }
        } else {
            ReportRunnable task = new ReportRunnable(this, code, text);
            ConnectionRuntime.eventExecutor.execute(task);
        }
    }

    public abstract PortResult open(String address);

    public abstract PortResult write(byte[] data, int offs, int len);

    public abstract void close();

    public abstract void drainInput();

    public abstract PortResult read();

    public abstract boolean isOpen();

    /**
     * opened is cleared before anything else, so sendSync starts returning -1 at once. The port is
     * then torn down inline, or a PortTask with id 1 runs teardown on the task executor.
     */
    public final void shutdown() {
        int n = DefaultSettings.logLevel;
        this.opened = false;
        if (this.synchronous) {
            this.teardown();
        } else {
            this.queue.isEmpty();
            PortTask task = new PortTask(this);
            ConnectionRuntime.taskExecutor.execute(task);
        }
    }

    /**
     * Closes the transport through the subclass close first, then empties the queue.
     */
    public final void teardown() {
        this.opened = false;
        int n = DefaultSettings.logLevel;
        this.close();
        this.queue.clear();
    }

    /**
     * The opened check collapses repeated failures from the heartbeat, the broadcast receiver and
     * reads into one notification. In asynchronous mode, a PortTask with id 0 notifies the
     * listener and calls shutdown on the event executor.
     */
    public final void fail(String text) {
        if (!this.opened) {
            return;
        }
        this.opened = false;
        if (this.synchronous) {
            StatusHandler listener = this.listener;
            if (listener != null) {
                listener.onStatus(4);
            }
            this.shutdown();
        } else {
            PortTask task = new PortTask(this, text);
            ConnectionRuntime.eventExecutor.execute(task);
        }
    }

    // Returns the number of bytes sent, or -1 on failure; payloads of 512 bytes or more go out in 512-byte chunks.
    public final int sendSync(byte[] payload) {
        if (!this.opened) {
            int debugFlag = DefaultSettings.logLevel;
            return -1;
        }
        PortResult result;
        // Example: a 1200-byte payload goes out as writes of 512, 512 and 176 bytes. The loop
        // stops at the first chunk whose status is not WriteDataSuccess, and that chunk's result
        // is kept.
        if (payload.length >= 512) {
            int offset = 0;
            while (true) {
                if (offset >= payload.length) {
                    // Reached only after every chunk succeeds. A new success result covering the
                    // whole payload replaces the result of the last chunk.
                    String completionMessage = CommandFormatter.appendInt(new StringBuilder("send "), payload.length, " bytes.\n");
                    result = new PortResult(PortStatus.WriteDataSuccess, completionMessage, 0);
                    break;
                }
                int chunkSize = Math.min(payload.length - offset, 512);
                result = write(payload, offset, chunkSize);
                if ((PortStatus) result.status != PortStatus.WriteDataSuccess) {
                    break;
                }
                offset += chunkSize;
            }
        } else {
            result = write(payload, 0, payload.length);
        }

        // A write failure reports code 4 with the transport's message and shuts the port down. Any
        // other status that is not a success only yields -1.
        if ((PortStatus) result.status == PortStatus.WriteDataFailed) {
            report(4, (String) result.message);
            shutdown();
        }
        if ((PortStatus) result.status == PortStatus.WriteDataSuccess) {
            // The hex text is built only for payloads under 512 bytes, the ones sent in a single
            // write.
            if (payload.length < 512) {
                String hexText = "sendSync:".concat(Hex.encode(payload));
                int n = DefaultSettings.logLevel;
            }
            return payload.length;
        }
        return -1;
    }


}
