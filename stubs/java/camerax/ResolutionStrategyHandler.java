// Stand-in for a library internal, under the name the merged code uses.
package camerax;

public class ResolutionStrategyHandler {
  public ResolutionStrategyHandler(camerax.PigeonApi p0, int p1) { }
}
