/*
 * Serves several small blocking actions from one class by switching on a fixed kind code; each
 * branch casts target to the type its kind needs. a() returns the action's result, and run()
 * discards it for Runnable callers.
 */
package app.pipeline;

import java.util.concurrent.atomic.AtomicBoolean;

import app.printer2.BleTransport;
import app.printer2.PrinterSession;

/**
 * A blocking action chosen by kind, run through a() (or run()). Kind 16 marks a TCP reader as
 * ended (its target is the reader's alive flag); kind 17 tells whether a BLE link is still
 * connected; kind 19 closes a PrinterSession after a timed-out step; kind -1 runs a suspend block
 * to its end on the calling thread.
 */
public class BlockingAction implements p9.a_2, Runnable {
    public final Object target;
    public final int kind;

    public BlockingAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object a() {
        switch (kind) {
            case 16:
                ((AtomicBoolean) target).set(false);
                // Kinds that only have an effect return c9.n_2.a as their result.
                return c9.n_2.a;
            case 17:
                return Boolean.valueOf(((BleTransport) target).isConnected());
            case 19:
                ((PrinterSession) target).close();
                return c9.n_2.a;
            case -1:
                try {
                    return y9.c0_2.z((kotlin.jvm.functions.Function2) target);
                } catch (RuntimeException e) {
                    // Unchecked exceptions pass through unchanged; only checked ones reach the
                    // branch below.
                    throw e;
                } catch (Exception e) {
                    // runBlocking's InterruptedException (thrown on by the stand-in undeclared).
                    Thread.currentThread().interrupt();
                    // Every checked exception restores the interrupt flag and is wrapped, since
                    // a() declares no checked exceptions.
                    throw new IllegalStateException(e);
                }
            default:
                // A kind other than 16, 17, 19 or -1 fails only when the action is run, not when
                // it is constructed.
                throw new IllegalStateException("BlockingAction kind " + kind);
        }
    }

    @Override
    public void run() {
        a();
    }
}
