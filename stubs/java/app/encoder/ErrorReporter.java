// Stand-in for camera-video's EncoderCallback (error part), under the name the merged code uses.
package app.encoder;

public interface ErrorReporter {
  void report(EncoderError error);
}
