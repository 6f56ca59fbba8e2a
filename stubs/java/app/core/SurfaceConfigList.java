// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public class SurfaceConfigList {
  public void add(java.lang.Object p0) {}
}
