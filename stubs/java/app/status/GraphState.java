// Stand-in for a library internal, under the name the merged code uses.
package app.status;

public enum GraphState {
  STARTING;
}
