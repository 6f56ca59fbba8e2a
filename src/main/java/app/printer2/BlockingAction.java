/*
 * Adds nothing of its own; construction and behaviour come entirely from the pipeline class it
 * extends.
 */
package app.printer2;

/** app.pipeline.BlockingAction under the name CallableTask uses. */
public class BlockingAction extends app.pipeline.BlockingAction {
    public BlockingAction(Object target, int kind) {
        super(target, kind);
    }
}
