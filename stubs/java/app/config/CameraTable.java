// Stand-in for a library internal, under the name the merged code uses.
package app.config;

public interface CameraTable {
  public static app.config.ConfigResult resolve(java.lang.Object p0, app.print.CameraIdKey p1, app.printing.RecorderSettings p2) { return null; }
}
