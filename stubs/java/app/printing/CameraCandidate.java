// Stand-in for camera-video's Quality, under the name the merged code uses: the candidates in order and each one's sizes.
package app.printing;

import android.util.Size;

import java.util.Arrays;
import java.util.List;

public class CameraCandidate {
  public static final CameraCandidate DEFAULT = new CameraCandidate(Arrays.asList(new Size(1920, 1080)));
  public static final List candidates = Arrays.asList(
      new CameraCandidate(Arrays.asList(new Size(3840, 2160))),
      DEFAULT,
      new CameraCandidate(Arrays.asList(new Size(1280, 720))),
      new CameraCandidate(Arrays.asList(new Size(720, 480), new Size(640, 480))));
  public final Iterable sizes;

  public CameraCandidate(Iterable sizes) {
    this.sizes = sizes;
  }
}
