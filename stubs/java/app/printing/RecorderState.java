// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public class RecorderState {
  public static Object INITIALIZING;
  public Object ordinal() { return null; }
}
