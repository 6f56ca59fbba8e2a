// Stand-in for a library internal, under the name the merged code uses.
package app.concurrent;

public class FailureResult {
  public FailureResult(java.lang.IllegalStateException p0, int p1) { }
}
