// Stand-in for Flutter's TextureRegistry: c = createSurfaceProducer(lifecycle).
package io.flutter.view;

public interface TextureRegistry extends TextureRegistryTypes {
    SurfaceProducer c(v_2 lifecycle);
}
