// Stand-in for a library internal, under the name the merged code uses.
package fileio;

public class FileCopyError {
  public FileCopyError(java.io.File p0, Object p1, java.lang.String p2) { }
  public FileCopyError(java.io.File p0, java.io.File p1, java.lang.String p2) { }
}
