// Stand-in for the scanner plug-in's camera state: i is the bound camera.
package d8;

public class CameraHolder {
  public x0.b_2 i;
}
