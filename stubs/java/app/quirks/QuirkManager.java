// Stand-in for a library internal, under the name the merged code uses.
package app.quirks;

public enum QuirkManager {
  instance;
  public Object get(Class p0) { return null; }
}
