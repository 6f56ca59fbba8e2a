// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public interface SurfaceConfigList {
  void add(java.lang.Object p0);
}
