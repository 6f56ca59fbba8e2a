// Stand-in for CameraX's CameraSelector, under the name the merged code uses: the lens facing to pick (null = any).
package b0;

public class v_2 {
  public final Integer lensFacing;

  public v_2(Integer lensFacing) {
    this.lensFacing = lensFacing;
  }
}
