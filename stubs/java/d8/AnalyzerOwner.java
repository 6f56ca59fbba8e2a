// Stand-in for the scanner plug-in's analyzer owner: k is the camera state.
package d8;

public class AnalyzerOwner {
  public final CameraHolder k;

  public AnalyzerOwner(CameraHolder k) {
    this.k = k;
  }
}
