// Stand-in for CameraX's CameraControl interface, under the name the merged code uses.
package h0;

public interface f0_2 {
}
