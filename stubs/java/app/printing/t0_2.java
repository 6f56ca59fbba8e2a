// Stand-in for camera-video's VideoOutput.SourceState, under the name the merged code uses.
package app.printing;

public enum t0_2 {
  ACTIVE_NON_STREAMING,
  INACTIVE
}
