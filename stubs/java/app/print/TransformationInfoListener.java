// Stand-in for a CameraX transformation-info listener, under the name the merged code uses: keeps the latest info for the processor's request.
package app.print;

public class TransformationInfoListener implements w1.a_2 {
  public final int kind;
  public final Object processor;
  public final Object request;
  public Object latest;

  public TransformationInfoListener(int kind, Object processor, Object request) {
    this.kind = kind;
    this.processor = processor;
    this.request = request;
  }

  @Override
  public void accept(Object transformationInfo) {
    latest = transformationInfo;
  }
}
