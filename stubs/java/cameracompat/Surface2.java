// Stand-in for a library internal, under the name the merged code uses.
package cameracompat;

public interface Surface2 {
  public static String describe(int p0) { return null; }
}
