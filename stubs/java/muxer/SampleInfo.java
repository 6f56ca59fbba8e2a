// Stand-in for the in-app MP4 muxer's sample info, under the name the merged code uses: time, size, flags.
package muxer;

public class SampleInfo {
  public final long presentationTimeUs;
  public final int size;
  public final int flags;

  public SampleInfo(long presentationTimeUs, int size, int flags) {
    this.presentationTimeUs = presentationTimeUs;
    this.size = size;
    this.flags = flags;
  }
}
