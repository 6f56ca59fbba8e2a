// Stand-in for Flutter's PlatformChannel.DeviceOrientation, under the name the merged code uses.
package r8;

public enum f {
  PORTRAIT_UP,
  PORTRAIT_DOWN,
  LANDSCAPE_LEFT,
  LANDSCAPE_RIGHT
}
