// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel: a named method channel on the engine's in-process messenger.
package io.flutter.plugin.common;

import android.util.Log;

import java.util.List;

import messaging.BinaryMessenger;

/**
 * Calls pass as {@link s8.n_2} objects. An answer travels back as an envelope: a one-element
 * list holds a success value, a three-element list holds code, message and details, and null
 * means not implemented.
 */
public class MethodChannel implements s8.i_2, channel.ChannelSocket {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            k7.h_2 result = new k7.h_2(reply);
            try {
                handler.onMethodCall((MethodCall) message, result);
            } catch (RuntimeException e) {
                // A handler that throws answers the caller with an error instead of leaving it waiting.
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                try {
                    // The details are null here, while MethodChannel sends the exception's stack
                    // trace with this error.
                    result.error("error", e.getMessage(), null);
                } catch (IllegalStateException alreadyAnswered) {
                    // The handler answered before it threw.
                }
            }
        });
    }

    /** Sends a method call to the Dart side. */
    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Sends a method call to the Dart side; the callback, if any, gets Dart's answer. */
    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new s8.n_2(method, arguments), callback == null ? null : envelope -> deliver(envelope, callback));
    }

    @Override
    public void send(String method, Object arguments, Result callback) {
        invokeMethod(method, arguments, callback);
    }

    /** Hands an answer envelope to a result. */
    public static void deliver(Object envelope, Result result) {
        if (envelope == null) {
            result.notImplemented();
            return;
        }
        List<?> list = (List<?>) envelope;
        if (list.size() == 1) {
            result.success(list.get(0));
        } else {
            result.error((String) list.get(0), (String) list.get(1), list.get(2));
        }
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
