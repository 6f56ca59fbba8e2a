// Stand-in for CameraX's SurfaceConfig.create as camera2's tables call it, under the name the merged code uses: type, size and use case.
package app.surfaces;

public class SurfaceConfig {
  public final app.core.PaperType type;
  public final app.core.SizeClass size;
  public final app.core.StreamUseCase useCase;

  private SurfaceConfig(app.core.PaperType type, app.core.SizeClass size, app.core.StreamUseCase useCase) {
    this.type = type;
    this.size = size;
    this.useCase = useCase;
  }

  public static SurfaceConfig create(app.core.PaperType type, app.core.SizeClass size, app.core.StreamUseCase useCase) {
    return new SurfaceConfig(type, size, useCase);
  }
}
