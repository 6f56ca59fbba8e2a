// Stand-in for a CameraX camera-state listener, under the name the merged code uses.
package h0;

public interface l0_2 {
}
