/*
 * Resume state for the outer transport's suspending read call.
 */
package app.printer2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

    public final class PrintContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final TimedTransport outer;

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // Setting the sign bit marks this as a resumed call before read is re-entered, with
            // the stored result reachable through this object.
            this.label |= Integer.MIN_VALUE;
            return outer.read(this);
        }

        public PrintContinuation(TimedTransport outer, ContinuationImpl completion) {
            super(completion);
            this.outer = outer;
        }
    }
