// Stand-in for the scanner plug-in's surface-producer callback, under the name the merged code uses: keeps the surface request it serves.
package d8;

public class s_2 implements io.flutter.view.TextureRegistry$SurfaceProducer.Callback {
  public final app.print.SurfaceRequest request;
  public final int kind;

  public s_2(app.print.SurfaceRequest request, int kind) {
    this.request = request;
    this.kind = kind;
  }
}
