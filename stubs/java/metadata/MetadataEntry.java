// Stand-in for a library internal, under the name the merged code uses.
package metadata;

public class MetadataEntry {
  public MetadataEntry(java.lang.String p0, byte[] p1, int p2) { }
}
