// Stand-in for a library internal, under the name the merged code uses.
package muxer;

public class SampleTable {
  public muxer.TrackList trackList;
  public int nextTrackId;
  public java.util.List pending;
  public void write(int p0, java.nio.ByteBuffer p1, muxer.SampleInfo p2) {}
  public void addMetadata(metadata.MetadataEntry p0) {}
}
