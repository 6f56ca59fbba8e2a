// Stand-in for camera-video's encoder-session configure step, under the name the merged code uses: resolves the configure future with the config.
package app.configure;

public class EncoderConfigureTask {
  public final app.session.EncoderSession session;
  public final app.print.RecordingRequest request;
  public final app.encoder.EncoderConfig config;

  public EncoderConfigureTask(app.session.EncoderSession session, app.print.RecordingRequest request, app.encoder.EncoderConfig config) {
    this.session = session;
    this.request = request;
    this.config = config;
  }

  /** Attaches the completer; returns its tag. */
  public Object attach(app.futures.Completer completer) {
    completer.complete(config);
    return "ConfigureFuture " + session;
  }
}
