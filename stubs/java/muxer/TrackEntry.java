// Stand-in for a library internal, under the name the merged code uses.
package muxer;

public class TrackEntry {
  public TrackEntry(int p0, codec.CodecConfig p1) { }
}
