// Stand-in for com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable (Play services), under the name the merged code uses.
package safeparcel;

import android.os.Parcelable;

public abstract class SafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
