/*
 * Runs once on a worker. It checks the channel's request counter and busy flag, prepares the
 * channel for the scope and profile, then reports to the callback through d, with either a result
 * map or a message.
 */
package app.flash;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.printer2.CommandChannel;
import app.printer2.HandlerCallback;

/**
 * Connects to the profile's printer in the background so a later print finds the link open. It
 * runs only while its request number is still the latest and nothing is printing or inspecting
 * (it does not claim busy itself); otherwise it answers (null, null). On success it answers
 * {state}, on failure (null, message).
 */
public final class WarmConnectTask implements Runnable {
    public final CommandChannel channel;
    public final long requestNumber;
    public final String scope;
    public final HandlerCallback callback;
    public final JSONObject profile;

    public WarmConnectTask(CommandChannel channel, long requestNumber, String scope, HandlerCallback callback, JSONObject profile) {
        this.channel = channel;
        this.requestNumber = requestNumber;
        this.scope = scope;
        this.callback = callback;
        this.profile = profile;
    }

    @Override
    public void run() {
        CommandChannel channel = this.channel;
        // A newer request number or a busy channel means the work is skipped, and the callback
        // gets two nulls.
        if (channel.requestCounter.get() != requestNumber || channel.busy.get()) {
            callback.d(null, null);
            return;
        }
        try {
            // prepare may throw; the catch below turns any Exception into a failure reply.
            channel.prepare(scope, profile);
            // A LinkedHashMap holding the single key "state".
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("state", channel.connectionState(profile));
            callback.d(result, null);
        } catch (Exception e) {
            String message = e.getMessage();
            // When the exception has no message, a fixed fallback text is sent, so the failure
            // reply never carries a null message.
            callback.d(null, message == null ? "连接失败" : message);
        }
    }
}
