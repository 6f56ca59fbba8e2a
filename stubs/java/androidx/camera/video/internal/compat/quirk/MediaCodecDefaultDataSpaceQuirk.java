// Stand-in for camera-video's MediaCodecDefaultDataSpaceQuirk, under its own name.
package androidx.camera.video.internal.compat.quirk;

/**
 * Empty, while the library's class implements Quirk.
 */
public class MediaCodecDefaultDataSpaceQuirk {
}
