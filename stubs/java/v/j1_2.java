// Stand-in for camera-pipe's CameraState, under the name the merged code uses.
package v;

public abstract class j1_2 {
}
