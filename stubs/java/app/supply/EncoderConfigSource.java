// Stand-in for camera-video's encoder-config supplier, under the name the merged code uses.
package app.supply;

public interface EncoderConfigSource {
  /** The encoder config (app.encoder.EncoderConfig). */
  Object get();
}
