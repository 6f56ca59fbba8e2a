/*
 * An AsyncRequest subtype that adds nothing, passing owner and value function straight to the base
 * constructor.
 */
package app.printing;

public final class ResumeStateRequest extends AsyncRequest {

    public ResumeStateRequest(RequestOwner requestOwner,
            ComputeFunction valueFunction) {
        super(requestOwner, valueFunction);
    }

}
