/*
 * Immutable result holding a count and a flag, written as a safe-parcel object. writeToParcel
 * opens the object with beginObject, writes field 1 as the 4-byte count and field 2 as the flag
 * encoded as 1 or 0, then closes the object with the value beginObject returned. Reading goes
 * through CREATOR.
 */
package app.result;

import creators.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelWriter;
import safeparcel.SafeParcelable;

public final class CountParcel extends SafeParcelable {
    public static final Parcelable.Creator<CountParcel> CREATOR = new ParcelCreator(20);
    public final int count;
    public final boolean flag;

    public CountParcel(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }

    @Override // safeparcel.SafeParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.endObject(header, parcel);
    }
}
