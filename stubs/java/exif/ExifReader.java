// Stand-in for androidx.exifinterface.media.ExifInterface (AndroidX, an AAR the build cannot use); it reads through the platform's android.media.ExifInterface.
package exif;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public final class ExifReader {
    private final ExifInterface exif;

    public ExifReader(File file) throws IOException {
        this.exif = new ExifInterface(file);
    }

    /** The tag's integer value, or def when the tag is missing or not a number. */
    public int getInt(int def, String tag) {
        return exif.getAttributeInt(tag, def);
    }
}
