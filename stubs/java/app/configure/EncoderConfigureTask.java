// Stand-in for a library internal, under the name the merged code uses.
package app.configure;

public class EncoderConfigureTask {
  public EncoderConfigureTask(app.session.EncoderSession p0, app.print.RecordingRequest p1, app.encoder.EncoderConfig p2) { }
}
