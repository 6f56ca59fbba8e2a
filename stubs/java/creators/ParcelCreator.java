// Stand-in for the Parcelable.Creator classes of Play-services SafeParcelables (read with SafeParcelReader), under the name R8 merged them into.
package creators;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelWriter;
import app.result.CountParcel;
import app.result.FlagsParcel;
import app.result.IntentParcel;

public final class ParcelCreator implements Parcelable.Creator {
    private static final int OBJECT_ID = 20293;

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        if (ParcelWriter.fieldId(header) != OBJECT_ID) {
            // SafeParcelReader throws its own ParseException for a bad header, not
            // BadParcelableException.
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int size = ParcelWriter.readSize(parcel, header);
        int end = parcel.dataPosition() + size;
        int intValue = 0;
        boolean flag = false;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            int id = ParcelWriter.fieldId(fieldHeader);
            int fieldSize = ParcelWriter.readSize(parcel, fieldHeader);
            int fieldEnd = parcel.dataPosition() + fieldSize;
            if (kind == 19 && id == 1) {
                // A zero-size field still goes to PendingIntent.CREATOR here, where
                // SafeParcelReader.createParcelable gives null.
                pendingIntent = PendingIntent.CREATOR.createFromParcel(parcel);
            } else if ((kind == 18 && id == 1) || (kind == 20 && id == 2)) {
                // Field sizes go unchecked here, where SafeParcelReader's readInt and readBoolean
                // throw unless the size is 4.
                flag = parcel.readInt() != 0;
            } else if ((kind == 18 && id == 2) || (kind == 20 && id == 1)) {
                intValue = parcel.readInt();
            }
            parcel.setDataPosition(fieldEnd);
        }
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
        switch (kind) {
            case 18:
                return new FlagsParcel(intValue, flag);
            case 19:
                return new IntentParcel(pendingIntent);
            default:
                return new CountParcel(intValue, flag);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 18:
                return new FlagsParcel[size];
            case 19:
                return new IntentParcel[size];
            default:
                return new CountParcel[size];
        }
    }
}
