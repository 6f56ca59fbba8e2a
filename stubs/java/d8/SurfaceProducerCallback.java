// Stand-in for the scanner plug-in's surface-producer callback: keeps the surface request it serves.
package d8;

public class SurfaceProducerCallback implements io.flutter.view.TextureRegistry$SurfaceProducer.Callback {
  public final app.print.SurfaceRequest request;
  public final int kind;

  public SurfaceProducerCallback(app.print.SurfaceRequest request, int kind) {
    this.request = request;
    this.kind = kind;
  }
}
