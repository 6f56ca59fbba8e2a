// Stand-in for a library internal, under the name the merged code uses.
package files;

public interface SharedFileUris {
  public static android.net.Uri uriForFile(android.content.Context p0, java.lang.String p1, java.io.File p2) { return null; }
}
