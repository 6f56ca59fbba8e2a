// Stand-in for camera-video's active recording, under the name the merged code uses: s once finalized.
package y0;

public class g_2 {
  public boolean s;
}
