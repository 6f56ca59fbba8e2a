// Stand-in for a library internal, under the name the merged code uses.
package androidx.camera.camera2.compat.quirk;

public interface ExtraCroppingQuirk {

}
