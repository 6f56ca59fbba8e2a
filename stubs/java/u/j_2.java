// Stand-in for camera-pipe's CameraGraph.Config, under the name the merged code uses.
package u;

public class j_2 {
}
