// Stand-in for Flutter's MethodChannel.Result: the one result object the engine hands to a handler, under every result name; it answers once.
package k7;

import java.util.Arrays;
import java.util.Collections;

/**
 * The answer goes to the reply in b as an envelope: a one-element list for success, code,
 * message and details for an error, null for not implemented. A second answer throws
 * IllegalStateException.
 */
public class h_2 extends channel.Listener implements s8.p_2, Listener, listener.Listener, results.Listener,
        reply.ChannelReply, channel.MethodResult, channel.ChannelResult, s8.MethodResult {
    public final r8.k_2 b;
    private boolean answered;

    public h_2(r8.k_2 reply) {
        super(reply);
        this.b = reply;
    }

    private void answer(Object envelope) {
        synchronized (this) {
            if (answered) {
                throw new IllegalStateException("Reply already submitted");
            }
            answered = true;
        }
        b.h(envelope);
    }

    @Override
    public void success(Object result) {
        answer(Collections.singletonList(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        answer(Arrays.asList(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        answer(null);
    }

    @Override
    public void a() {
        notImplemented();
    }

    @Override
    public void b(String errorCode, String errorMessage, Object errorDetails) {
        error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void c(Object result) {
        success(result);
    }

    @Override
    public void onResult(Object result) {
        success(result);
    }

    @Override
    public void onError(String errorCode, String errorMessage, Object errorDetails) {
        error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void onDone() {
        notImplemented();
    }
}
