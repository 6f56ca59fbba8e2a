// Stand-in for a library internal, under the name the merged code uses.
package profiles;

public class CameraTable {
  public static java.util.LinkedHashMap entries;
}
