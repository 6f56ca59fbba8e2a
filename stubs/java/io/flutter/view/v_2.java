// Stand-in for Flutter's TextureRegistry.SurfaceLifecycle.
package io.flutter.view;

public enum v_2 {
    manual
}
