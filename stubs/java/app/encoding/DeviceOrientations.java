// Stand-in for the camera plug-in's device-orientation serializer, under the name the merged code uses.
package app.encoding;

public final class DeviceOrientations {
  private DeviceOrientations() {
  }

  /** The orientation's wire name. */
  public static String serialize(r8.f orientation) {
    return orientation.name();
  }
}
