// Stand-in for the in-app MP4 muxer's track, under the name the merged code uses: id and codec config.
package muxer;

public class TrackEntry {
  public final int id;
  public final codec.CodecConfig config;

  public TrackEntry(int id, codec.CodecConfig config) {
    this.id = id;
    this.config = config;
  }
}
