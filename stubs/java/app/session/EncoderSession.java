// Stand-in for camera-video's VideoEncoderSession, under the name the merged code uses: state, request, release futures and executor.
package app.session;

import java.util.concurrent.Executor;

public class EncoderSession {
  public final Object logger;
  public final Object settings;
  public final Executor executor;
  public Object state = app.printing.RecorderState.NOT_INITIALIZED;
  public Object request;
  public app.futures.Completer releasedCompleter;
  public app.futures.ResolvableFuture releasedFuture;
  public app.futures.Completer readyToReleaseCompleter;
  public app.futures.ResolvableFuture readyToReleaseFuture;

  public EncoderSession(Object logger, Object settings, Executor executor) {
    this.logger = logger;
    this.settings = settings;
    this.executor = executor;
  }
}
