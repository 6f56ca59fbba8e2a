// Stand-in for CameraX's camera identifier key, under the name the merged code uses.
package app.print;

public class CameraIdKey {
  public final String id;

  public CameraIdKey(String id) {
    this.id = id;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof CameraIdKey && ((CameraIdKey) other).id.equals(id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }
}
