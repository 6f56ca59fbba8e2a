// Stand-in for a CameraX use-case descriptor, under the name the merged code uses: its attached session config.
package app.print;

public class CameraDescriptor {
  public final Object attachedSessionConfig;

  public CameraDescriptor(Object attachedSessionConfig) {
    this.attachedSessionConfig = attachedSessionConfig;
  }
}
