// Stand-in for camera-video's VideoOutput.SourceState, under the name the merged code uses.
package app.printing;

public enum SourceState {
  /**
   * There is no ACTIVE_STREAMING, which VideoOutput.SourceState has.
   */
  ACTIVE_NON_STREAMING,
  INACTIVE
}
