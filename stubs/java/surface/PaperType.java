// Stand-in for CameraX's SurfaceConfig.ConfigType, under the name the merged code uses.
package surface;

public enum PaperType {
  PRIV,
  YUV
}
