/*
 * Immutable triple of stream id, deferrable surface and graph, with field-wise equality, a
 * matching hash and a readable string form.
 */
package camera.pipeline;

import cameracompat.Surface2;

import cameracore.DeferrableSurface;

import kotlin.jvm.internal.Intrinsics;

import graph.Closeable2;

/** One configured output: its stream id, deferrable surface and graph. */
public final class ConfiguredOutput {

  public final int streamId;
  public final DeferrableSurface deferrableSurface;
  public final Closeable2 graph;

  public ConfiguredOutput(int streamId, DeferrableSurface deferrableSurface, Closeable2 graph) {
    this.deferrableSurface = deferrableSurface;
    this.streamId = streamId;
    this.graph = graph;
  }

  /**
   * streamId, surface and graph must all match. The surface comparison goes through
   * Intrinsics.areEqual.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof ConfiguredOutput)) {
      return false;
    } else {
      var other = (ConfiguredOutput) obj;
      if (streamId != other.streamId) {
        return false;
      } else if (!Intrinsics.areEqual(deferrableSurface, other.deferrableSurface)) {
        return false;
      } else {
        return graph.equals(other.graph);
      }
    }
  }

  /**
   * Combines the three field hashes with the 31-multiplier scheme over the same fields equals
   * compares, so equal outputs hash alike; e.g. stream 2, surface hash 5 and graph hash 7 give (5
   * + 2*31)*31 + 7 = 2084.
   */
  @Override
  public int hashCode() {
    var streamHash = Integer.hashCode(streamId);
    return graph.hashCode() + ((deferrableSurface.hashCode() + streamHash * 31) * 31);
  }

  @Override
  public String toString() {
    // The stream id is printed through Surface2.describe rather than as a raw integer.
    var streamName = Surface2.describe(streamId);
    return "ConfiguredOutput(streamId="
        + streamName
        + ", deferrableSurface="
        + deferrableSurface
        + ", graph="
        + graph
        + ")";
  }
}
