// Stand-in for a library internal, under the name the merged code uses.
package app.session;

public class EncoderSession {
  public Object state;
  public Object request;
  public app.futures.Completer releasedCompleter;
  public app.futures.ResolvableFuture releasedFuture;
  public app.futures.Completer readyToReleaseCompleter;
  public app.futures.ResolvableFuture readyToReleaseFuture;
  public java.util.concurrent.Executor executor;
  public EncoderSession(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { }
}
