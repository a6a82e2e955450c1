/*
 * Parcelable holder of five strings and two NestedParcelable values, created through a
 * ParcelableCreator(12). ParcelWriter writes it as one header-bracketed block, using field ids 2
 * to 8 in declaration order.
 */
package support;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelableBase;

public final class ParcelableDataHolder extends SafeParcelableBase {

    public static final Parcelable.Creator<ParcelableDataHolder> CREATOR = new ParcelableCreator(12);

    public String firstValue;

    public String secondValue;

    public String thirdValue;

    public String fourthValue;

    public String fifthValue;

    public NestedParcelable firstNested;

    public NestedParcelable secondNested;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned by beginHeader must reach finishHeader after every field is
        // written, so any new field belongs between them.
        int parcelStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.firstValue);
        ParcelWriter.writeString(parcel, 3, secondValue);
        ParcelWriter.writeString(parcel, 4, thirdValue);
        ParcelWriter.writeString(parcel, 5, fourthValue);
        ParcelWriter.writeString(parcel, 6, fifthValue);
        // The flags argument is passed on to both nested values.
        ParcelWriter.writeParcelable(parcel, 7, firstNested, i);
        ParcelWriter.writeParcelable(parcel, 8, secondNested, i);
        ParcelWriter.finishHeader(parcel, parcelStart);
    }
}
