// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public abstract class RecorderState {
  public static Object INITIALIZING;
  public abstract Object ordinal();
}
