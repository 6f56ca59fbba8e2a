// Stand-in for camera-video's encoder error notification runnable, under the name the merged code uses: tells the reporter the encoder failed.
package app.encoder;

public class ErrorNotifier implements Runnable {
  public final ErrorReporter reporter;
  public final int kind;

  public ErrorNotifier(ErrorReporter reporter, int kind) {
    this.reporter = reporter;
    this.kind = kind;
  }

  @Override
  public void run() {
    reporter.report(new EncoderError("Encoder error", null));
  }
}
