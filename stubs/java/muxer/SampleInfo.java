// Stand-in for a library internal, under the name the merged code uses.
package muxer;

public class SampleInfo {
  public SampleInfo(long p0, int p1, int p2) { }
}
