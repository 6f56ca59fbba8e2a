// Stand-in for CameraX's Preview use case, under the name the merged code uses: keeps its surface provider.
package app.print;

public class y1_2 {
  public final h0.d2_2 config;
  public x1_2 surfaceProvider;

  public y1_2(h0.d2_2 config) {
    this.config = config;
  }

  /** Sets the surface provider. */
  public void J(x1_2 provider) {
    this.surfaceProvider = provider;
  }
}
