// Stand-in for CameraX's SurfaceConfig.ConfigType.
package surface;

public enum ConfigType {
  PRIV,
  YUV
}
