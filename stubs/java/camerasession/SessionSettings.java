// Stand-in for a library internal, under the name the merged code uses.
package camerasession;

public class SessionSettings {
  public camerasession.CaptureSettings captureSettings;
}
