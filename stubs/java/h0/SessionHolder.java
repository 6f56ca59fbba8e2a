// Stand-in for CameraX's session-config holder under a second name the merged code uses; the same type as h0.SessionHolderBase.
package h0;

public class SessionHolder extends SessionHolderBase {
}
