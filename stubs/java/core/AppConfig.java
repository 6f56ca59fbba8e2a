// Stand-in for a library internal, under the name the merged code uses.
package core;

public class AppConfig {
  public Object get(java.lang.Class p0) { return null; }
}
