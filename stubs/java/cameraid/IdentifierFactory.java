// Stand-in for a library internal, under the name the merged code uses.
package cameraid;

public interface IdentifierFactory {
  public static app.print.CameraIdentifier create(java.lang.String p0, Object p1, Object p2) { return null; }
}
