/*
 * Two constructors that pass their arguments on to BlockingAction: a target with its kind, or a
 * suspend block, which goes up with kind -1.
 */
package adapters;

import app.pipeline.BlockingAction;
import functions.SuspendBlock;

/**
 * app.pipeline.BlockingAction under the name PrinterSession uses: (block) runs a suspend block to
 * its end on the calling thread; (session, 19) closes the session after a timeout.
 */
public class TaskAdapter extends BlockingAction {
    public TaskAdapter(Object target, int kind) {
        super(target, kind);
    }

    public TaskAdapter(SuspendBlock block) {
        super(block, -1);
    }
}
