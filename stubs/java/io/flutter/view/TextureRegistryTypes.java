// Stand-in for the member types of Flutter's TextureRegistry; SurfaceProducer is declared here so that TextureRegistry.SurfaceProducer and TextureRegistry$SurfaceProducer can both be named.
package io.flutter.view;

public interface TextureRegistryTypes {
    interface SurfaceProducer extends TextureRegistry$SurfaceProducer {
    }
}
