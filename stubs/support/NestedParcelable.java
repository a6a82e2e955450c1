// Stand-in for a GMS SafeParcelable payload nested in ParcelableDataHolder: one string, field id 1.
package support;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.SafeParcelableBase;

public final class NestedParcelable extends SafeParcelableBase {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<NestedParcelable> CREATOR = new ParcelableCreator(13);

    public String value;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, value);
        ParcelWriter.finishHeader(parcel, start);
    }
}
