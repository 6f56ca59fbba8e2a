// Stand-in for camera-pipe-integration's session-config validity (app.core.ConnectionState), under the name the merged code uses.
package core;

public interface ConnectionState {
    boolean isConnected();
}
