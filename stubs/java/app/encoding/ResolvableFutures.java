// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public interface ResolvableFutures {
  public static app.futures.ResolvableFuture create(app.configure.EncoderConfigureTask p0) { return null; }
}
