/*
 * Resume state for the outer transport's suspending readWithTimeout call.
 */
package app.printer2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

    public final class PollContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final TimedTransport outer;

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // The sign bit flags a resumed call; re-entry passes 0 for the long argument.
            this.label |= Integer.MIN_VALUE;
            return outer.readWithTimeout(0L, this);
        }

        public PollContinuation(TimedTransport outer, ContinuationImpl completion) {
            super(completion);
            this.outer = outer;
        }
    }
