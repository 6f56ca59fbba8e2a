// Stand-in for CameraX's session error codes, under the name the merged code uses.
package app.core;

public final class SessionErrorCode {
  public static final int SESSION_ERROR_SURFACE_NEEDS_RESET = 1;

  private SessionErrorCode() {
  }
}
