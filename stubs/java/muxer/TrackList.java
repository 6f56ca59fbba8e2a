// Stand-in for a library internal, under the name the merged code uses.
package muxer;

public class TrackList {
  public java.util.List entries;
}
