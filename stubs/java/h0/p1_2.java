// Stand-in for CameraX's ImageOutputConfig, under the name the merged code uses: the resolution-selector key q and the config check s.
package h0;

public class p1_2 {
  public static final String q = "camerax.core.imageOutput.resolutionSelector";

  /** Checks the config: a resolution selector, if any, must be one. */
  public static void s(m1_2 config) {
    Object selector = config.config.options.get(q);
    if (selector != null && !(selector instanceof u0.ResolutionSelector)) {
      throw new IllegalArgumentException("Invalid resolution selector: " + selector);
    }
  }
}
