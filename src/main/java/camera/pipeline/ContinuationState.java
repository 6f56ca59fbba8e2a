/*
 * Coroutine resume frame that records the resumed value and re-enters SessionOwner.execute with
 * itself as the continuation.
 */
package camera.pipeline;

import resume.BaseContinuation;

/** Resume state of the suspending {@link SessionOwner} call. */
public final class ContinuationState extends BaseContinuation {

  public final SessionOwner owner;
  public Object lastResult;
  public int resultLabel;
  public boolean started;

  public ContinuationState(SessionOwner owner, BaseContinuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    lastResult = result;
    // Sets the top bit of the label before re-entering execute, which runs with null and zero
    // arguments and this frame.
    resultLabel |= 0x80000000;
    return owner.execute(null, 0, null, 0, 0, 0, this);
  }
}
