// Stand-in for camera-pipe's CameraGraph under a second name the merged code uses; the same type as app.graph.CameraGraph.
package graph;

public class Closeable2 extends app.graph.CameraGraph {
}
