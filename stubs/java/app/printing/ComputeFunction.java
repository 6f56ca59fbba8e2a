// Stand-in for the value function a camera-video recording event carries, under the name the merged code uses.
package app.printing;

public interface ComputeFunction {
  Object compute();
}
