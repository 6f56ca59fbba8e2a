/*
 * Wraps a single PendingIntent as a safe-parcel object with one field.
 */
package app.result;

import creators.ParcelCreator;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelWriter;
import safeparcel.SafeParcelable;

public final class IntentParcel extends SafeParcelable {
    public static final Parcelable.Creator<IntentParcel> CREATOR = new ParcelCreator(19);
    public final PendingIntent pendingIntent;

    public IntentParcel(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override // safeparcel.SafeParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(20293, parcel);
        // The PendingIntent goes out as field 1 through writeParcelable, with the caller's flags
        // passed on so the nested write uses the same parcelable flags as the outer one.
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags);
        ParcelWriter.endObject(header, parcel);
    }
}
