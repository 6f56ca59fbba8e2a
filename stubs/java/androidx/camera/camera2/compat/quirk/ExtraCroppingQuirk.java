// Stand-in for camera-camera2's ExtraCroppingQuirk, under its own name.
package androidx.camera.camera2.compat.quirk;

/**
 * Empty, while the library's class implements Quirk.
 */
public class ExtraCroppingQuirk {
}
