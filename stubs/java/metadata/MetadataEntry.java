// Stand-in for the in-app MP4 muxer's metadata entry, under the name the merged code uses: key, value, type.
package metadata;

public class MetadataEntry {
  public final String key;
  public final byte[] value;
  public final int type;

  public MetadataEntry(String key, byte[] value, int type) {
    this.key = key;
    this.value = value;
    this.type = type;
  }
}
