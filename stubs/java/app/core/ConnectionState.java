// Stand-in for camera-pipe-integration's session-config validity, under the name the merged code uses.
package app.core;

public class ConnectionState {
  private final boolean valid;

  public ConnectionState(boolean valid) {
    this.valid = valid;
  }

  public boolean isValid() {
    return valid;
  }

  public boolean isConnected() {
    return valid;
  }
}
