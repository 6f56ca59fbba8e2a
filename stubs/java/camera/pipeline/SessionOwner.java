// Stand-in for a camera-pipe suspending function (its six arguments and its continuation), under the name the merged code uses.
package camera.pipeline;

public interface SessionOwner {
  /** Runs or resumes the function; the continuation carries the resume state. */
  Object execute(Object first, int second, Object third, int fourth, int fifth, int sixth, ContinuationState continuation);
}
