// Stand-in for a library internal, under the name the merged code uses.
package profiles;

public class CameraRegistryTable {
  public static java.lang.String label;
}
