/*
 * Runs on the EthernetPort's timer thread once per second. Each run sends a three-byte status
 * request over the heartbeat socket and reads only bytes that have already arrived, updating the
 * port's missedHeartbeats counter. An I/O error on the heartbeat socket fails the port at once and
 * cancels the timer.
 */
package port;

import settings.DefaultSettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

/** Polls the printer over the heartbeat socket; three missed replies in a row fail the port. */
public final class HeartbeatTask extends TimerTask {
    public final EthernetPort port;

    public HeartbeatTask(EthernetPort port) {
        this.port = port;
    }

    @Override
    public final void run() {
        EthernetPort port = this.port;
        // Once the port is closed the timer is cancelled, but this run still goes on to use the
        // socket. On a closed socket that throws, and fail then returns early.
        if (!port.opened) {
            Timer timer = port.heartbeatTimer;
            if (timer != null) {
                timer.cancel();
            }
        }

        try {
            OutputStream output = port.heartbeatSocket.getOutputStream();
            InputStream input = port.heartbeatSocket.getInputStream();
            // ESC 'v' status request
            output.write(new byte[]{27, 118, 0});
            // Only bytes already buffered count, so a reply that arrives after this check resets
            // the count on the next tick.
            if (input.available() > 0) {
                if (input.read(port.readBuffer) <= 0) {
                    ++port.missedHeartbeats;
                } else {
                    int n = DefaultSettings.logLevel;
                    port.missedHeartbeats = 0;
                }
            } else {
                ++port.missedHeartbeats;
                int n = DefaultSettings.logLevel;
            }

            // Example: three silent ticks in a row take the count from 0 to 3. The port then fails
            // and the timer stops.
            if (port.missedHeartbeats >= 3) {
                int n = DefaultSettings.logLevel;
                port.fail("Heart fail");
                port.heartbeatTimer.cancel();
            }

            return;
        } catch (IOException exception) {
            int n = DefaultSettings.logLevel;
            port.fail(exception.getMessage());
        }

        port.heartbeatTimer.cancel();
    }
}
