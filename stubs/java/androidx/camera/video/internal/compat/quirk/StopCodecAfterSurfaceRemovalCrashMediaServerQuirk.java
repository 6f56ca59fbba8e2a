// Stand-in for camera-video's StopCodecAfterSurfaceRemovalCrashMediaServerQuirk, under its own name.
package androidx.camera.video.internal.compat.quirk;

/**
 * Empty, while the library's class implements Quirk.
 */
public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
