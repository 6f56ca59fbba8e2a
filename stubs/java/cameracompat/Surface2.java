// Stand-in for camera-pipe's StreamId formatter, under the name the merged code uses.
package cameracompat;

public final class Surface2 {
  private Surface2() {
  }

  public static String describe(int streamId) {
    return "StreamId-" + streamId;
  }
}
