// Stand-in for a library internal, under the name the merged code uses.
package muxer;

public abstract class SampleTable {
  public muxer.TrackList trackList;
  public int nextTrackId;
  public java.util.List pending;
  public abstract void write(int p0, java.nio.ByteBuffer p1, muxer.SampleInfo p2);
  public abstract void addMetadata(metadata.MetadataEntry p0);
}
