// Stand-in for Flutter's TextureRegistry.SurfaceProducer, under the binary name CallbackAdapter imports.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry$SurfaceProducer {
    long id();

    boolean handlesCropAndRotation();

    void setCallback(Callback callback);

    void setSize(int width, int height);

    Surface getSurface();

    /** Told about the surface's lifecycle; an in-process surface is never lost. */
    interface Callback {
    }
}
