// Stand-in for the in-app MP4 muxer's sample table, under the name the merged code uses: tracks, metadata and samples kept in order.
package muxer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SampleTable extends media.SampleTable {
  public final TrackList trackList = new TrackList();
  public int nextTrackId = 1;
  public final List pending = new ArrayList();
  public final List<metadata.MetadataEntry> metadata = new ArrayList<>();
  public final List<Sample> samples = new ArrayList<>();

  /** Adds a sample of the track. */
  public void write(int trackId, ByteBuffer data, SampleInfo info) throws CloseException {
    if (closed) {
      throw new CloseException("Muxer is closed");
    }
    byte[] bytes = new byte[info.size];
    ByteBuffer view = data.duplicate();
    view.get(bytes, 0, Math.min(bytes.length, view.remaining()));
    samples.add(new Sample(trackId, bytes, info));
  }

  /** Adds a metadata entry. */
  public void addMetadata(metadata.MetadataEntry entry) throws CloseException {
    if (closed) {
      throw new CloseException("Muxer is closed");
    }
    metadata.add(entry);
  }

  /** One written sample. */
  public static final class Sample {
    public final int trackId;
    public final byte[] data;
    public final SampleInfo info;

    Sample(int trackId, byte[] data, SampleInfo info) {
      this.trackId = trackId;
      this.data = data;
      this.info = info;
    }
  }
}
