// Stand-in for a library internal, under the name the merged code uses.
package profiles;

public class CameraCategory {
  public java.util.Map categories;
}
