/*
 * Deferred call: when a runs, it asks the channel's transport for text with the stored settings
 * JSON and returns that result. The mode value changes nothing, since both branches make the same
 * call.
 */
package app.printer2;

import org.json.JSONObject;

public final class SettingsTask implements p9.a_2 {
    public final int mode;
    public final CommandChannel printer;
    public final JSONObject settings;

    public SettingsTask(CommandChannel printer, JSONObject settings, int mode) {
        this.mode = mode;
        this.printer = printer;
        this.settings = settings;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                return this.printer.transport.requestText(this.settings);
            default:
                return this.printer.transport.requestText(this.settings);
        }
    }
}
