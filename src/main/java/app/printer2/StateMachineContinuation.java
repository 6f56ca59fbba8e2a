/*
 * Holds the suspended state of TimedTransport.transceive: label marks where that call paused, and
 * result receives the value it resumes with. On resumption it stores the value, sets the top bit
 * of label and calls transceive again with itself.
 */
package app.printer2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TimedTransport owner;

    public StateMachineContinuation(TimedTransport this_sequential_compress, Continuation continuation) {
        super(continuation);
        this.owner = this_sequential_compress;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.transceive(null, this);
    }
}
