// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public class AsyncRequest {
  public AsyncRequest(app.printing.RequestOwner p0, app.printing.ComputeFunction p1) { }
}
