// Stand-in for camera-pipe's GraphState, under the name the merged code uses.
package app.status;

public enum GraphState {
  STARTING
}
