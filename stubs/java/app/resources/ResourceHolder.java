// Stand-in for camera-pipe-integration's UseCaseCameraResources, under the name the merged code uses: the current graph, its request owner, streams and surfaces.
package app.resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResourceHolder {
  public final State state = new State();
  public final app.camera2.RequestOwner requestOwner = new app.camera2.RequestOwner();
  public final kotlin.Lazy streamMap;
  private final app.graph.CameraGraph graph;

  public ResourceHolder(app.graph.CameraGraph graph, kotlin.Lazy streamMap) {
    this.graph = graph;
    this.streamMap = streamMap;
  }

  public app.graph.CameraGraph currentGraph() {
    return graph;
  }

  /** The graph's surfaces for the given deferrable surfaces, where the stream map has one. */
  public List surfacesFor(List surfaces) {
    Map map = (Map) streamMap.getValue();
    List out = new ArrayList();
    for (Object surface : surfaces) {
      Object mapped = map.get(surface);
      if (mapped != null) {
        out.add(mapped);
      }
    }
    return out;
  }

  /** The holder's state. */
  public static final class State {
    public app.graph.CameraGraph graph;
  }
}
