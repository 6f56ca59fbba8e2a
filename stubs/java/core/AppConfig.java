// Stand-in for a library internal, under the name the merged code uses.
package core;

public interface AppConfig {
  Object get(java.lang.Class p0);
}
