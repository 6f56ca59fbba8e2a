/*
 * Immutable result holding a code and a flag, written as a safe-parcel object. Field 1 is the
 * flag, written as 1 or 0, and field 2 is the code as a 4-byte int.
 */
package app.result;

import creators.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelWriter;
import safeparcel.SafeParcelable;

public final class FlagsParcel extends SafeParcelable {
    public static final Parcelable.Creator<FlagsParcel> CREATOR = new ParcelCreator(18);
    public final int code;
    public final boolean flag;

    public FlagsParcel(int code, boolean flag) {
        this.flag = flag;
        this.code = code;
    }

    @Override // safeparcel.SafeParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        // Field numbers decide the layout, not declaration order, so a reader must expect the flag
        // under id 1 and the code under id 2, the reverse of CountParcel.
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.endObject(header, parcel);
    }
}
