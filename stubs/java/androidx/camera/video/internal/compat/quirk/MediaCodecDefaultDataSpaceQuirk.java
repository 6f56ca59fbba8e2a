// Stand-in for a library internal, under the name the merged code uses.
package androidx.camera.video.internal.compat.quirk;

public interface MediaCodecDefaultDataSpaceQuirk {

}
