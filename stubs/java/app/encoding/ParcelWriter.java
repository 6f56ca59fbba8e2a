// Stand-in for com.google.android.gms.common.internal.safeparcel.SafeParcelWriter (Play services): fields as (id, size) headers, under the name the merged code uses.
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    /** Marks a header whose size follows in its own int. */
    static final int LONG_SIZE = 0xFFFF0000;

    private ParcelWriter() {
    }

    /** Starts an object or field whose size is filled in by endObject; returns where its data starts. */
    public static int beginObject(int id, Parcel parcel) {
        parcel.writeInt(LONG_SIZE | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endObject(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(LONG_SIZE | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A null value writes nothing, so the field reads back as absent. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObject(id, parcel);
        value.writeToParcel(parcel, flags);
        endObject(start, parcel);
    }

    /** The field id of a header. */
    public static int fieldId(int header) {
        return header & 0xFFFF;
    }

    /** Reads the size that belongs to a header just read. */
    public static int readSize(Parcel parcel, int header) {
        return (header & LONG_SIZE) == LONG_SIZE ? parcel.readInt() : (header >>> 16) & 0xFFFF;
    }
}
