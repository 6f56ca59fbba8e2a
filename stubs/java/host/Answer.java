// Stand-in for the Dart side's wait for a reply: keeps the one answer a platform handler gives to a call or message from the host.
package host;

import java.util.List;

/**
 * For a method call (and a pigeon message) the reply is an envelope: a one-element list for
 * success, code, message and details for an error, null for not implemented.
 */
public final class Answer implements s8.b_2 {
    private boolean done;
    private Object reply;

    @Override
    public synchronized void h(Object reply) {
        if (done) {
            throw new IllegalStateException("Reply already submitted");
        }
        this.reply = reply;
        this.done = true;
    }

    public synchronized boolean isDone() {
        return done;
    }

    /** The reply as the handler gave it. */
    public synchronized Object reply() {
        return reply;
    }

    public synchronized boolean isNotImplemented() {
        return done && reply == null;
    }

    public synchronized boolean isSuccess() {
        return done && reply instanceof List && ((List<?>) reply).size() == 1;
    }

    public synchronized boolean isError() {
        return done && reply instanceof List && ((List<?>) reply).size() == 3;
    }

    /** The success value. */
    public synchronized Object value() {
        return isSuccess() ? ((List<?>) reply).get(0) : null;
    }

    public synchronized String code() {
        return isError() ? (String) ((List<?>) reply).get(0) : null;
    }

    public synchronized String message() {
        return isError() ? (String) ((List<?>) reply).get(1) : null;
    }

    public synchronized Object details() {
        return isError() ? ((List<?>) reply).get(2) : null;
    }
}
