// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public class SessionErrorCode {
  public static int SESSION_ERROR_SURFACE_NEEDS_RESET;
}
