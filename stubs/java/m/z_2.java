// Stand-in for the scanner plug-in's Preview.SurfaceProvider, under the name the merged code uses; it is app.camera2.CallbackAdapter kind 3 over the surface producer.
package m;

public class z_2 implements app.print.SurfaceProvider {
  private final app.camera2.CallbackAdapter adapter;

  public z_2(app.camera.Source session, io.flutter.view.TextureRegistry.SurfaceProducer producer) {
    this.adapter = new app.camera2.CallbackAdapter(null, producer);
  }

  @Override
  public void b(app.print.SurfaceRequest request) {
    adapter.b(request);
  }
}
