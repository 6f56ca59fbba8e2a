// Stand-in for camera-video's Encoder, under the name the merged code uses: o() stops it at the given time (null: now).
package f1;

public class z_2 {
  public Long stoppedAt;
  public boolean stopped;

  public Object o(Long timestampUs) {
    stopped = true;
    stoppedAt = timestampUs;
    return null;
  }
}
