// Stand-in for camera-video's VideoRecordEvent, under the name the merged code uses: its owner and its value function.
package app.printing;

public class AsyncRequest {
  public final RequestOwner owner;
  public final ComputeFunction valueFunction;

  public AsyncRequest(RequestOwner owner, ComputeFunction valueFunction) {
    this.owner = owner;
    this.valueFunction = valueFunction;
  }
}
