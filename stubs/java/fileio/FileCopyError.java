// Stand-in for kotlin.io's copyTo failures as the share plug-in raises them, under the name the merged code uses.
package fileio;

import java.io.File;

public class FileCopyError extends kotlin.io.FileSystemException {
  public FileCopyError(File file, File other, String reason) {
    super(file, other, reason);
  }
}
