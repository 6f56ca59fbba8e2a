// Stand-in for CameraX's Preview use case, under the name the merged code uses: keeps its surface provider.
package app.print;

public class Preview {
  public final h0.d2_2 config;
  public SurfaceProvider surfaceProvider;

  public Preview(h0.d2_2 config) {
    this.config = config;
  }

  /** Sets the surface provider. */
  public void setSurfaceProvider(SurfaceProvider provider) {
    this.surfaceProvider = provider;
  }
}
