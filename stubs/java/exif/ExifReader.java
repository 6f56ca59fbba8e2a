// Stand-in for androidx.exifinterface.media.ExifInterface (file constructor and getAttributeInt), handing on to the platform's android.media.ExifInterface.
package exif;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ExifReader {
    private final ExifInterface exif;

    public ExifReader(File file) throws IOException {
        this.exif = new ExifInterface(file.getPath());
    }

    /** The tag's integer value, or defaultValue when the tag is missing or not a number. */
    public int getInt(int defaultValue, String tag) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
