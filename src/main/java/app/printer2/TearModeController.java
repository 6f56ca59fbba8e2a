/*
 * Sends the tear-mode command for a fixed mode, SET TEAR OFF or SET TEAR ON as ASCII with CRLF,
 * through the supplied function. apply requires pending to be set and sends a command only if it
 * has not been sent already. reset only re-arms pending, so each controller sends its command at
 * most once.
 */
package app.printer2;

import app.camera.DispatchFunction;
import app.log.Logger;
import kotlin.text.Charsets;

public final class TearModeController {
    public boolean tearOnSent;
    public boolean tearOffSent;
    public final boolean tearOffMode;
    public boolean pending;

    public TearModeController(boolean tearOffMode) {
        this.tearOffMode = tearOffMode;
        this.pending = true;
    }

    public final void apply(DispatchFunction send) {
        if (!pending) {
            Logger.error("标签指令未完整发送，不能切换出纸模式");
            return;
        }
        if (tearOffMode) {
            if (!tearOffSent) {
                tearOffSent = true;
                byte[] bytes = "SET TEAR OFF\r\n".getBytes(Charsets.US_ASCII);
                bytes.getClass();
                send.invoke(bytes);
            }
        } else {
            if (!tearOnSent) {
                tearOnSent = true;
                byte[] bytes = "SET TEAR ON\r\n".getBytes(Charsets.US_ASCII);
                bytes.getClass();
                send.invoke(bytes);
            }
        }
        // pending is cleared even when nothing was sent, so a second apply without reset only
        // logs.
        pending = false;
    }

    public final boolean isTearOffSent() {
        return tearOffSent;
    }

    public final void reset() {
        pending = true;
    }
}
