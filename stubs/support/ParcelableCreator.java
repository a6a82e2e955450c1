// Stand-in for GMS's generated SafeParcelable creators: kind 12 reads ParcelableDataHolder, 13 NestedParcelable.
package support;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    /** Reads the size after a header (a size of 0xFFFF means it follows) and returns where the body ends. */
    private static int bodyEnd(Parcel parcel, int header) {
        int size = header >>> 16;
        if (size == 0xFFFF) size = parcel.readInt();
        return parcel.dataPosition() + size;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        // Bad input throws IllegalArgumentException here and at the final size check, unlike GMS's
        // SafeParcelReader, which throws its own ParseException, a RuntimeException.
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = bodyEnd(parcel, header);
        ParcelableDataHolder holder = new ParcelableDataHolder();
        NestedParcelable nested = new NestedParcelable();
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            int next = bodyEnd(parcel, field);
            int id = field & 0xFFFF;
            if (kind == 13) {
                if (id == 1) nested.value = parcel.readString();
            } else {
                switch (id) {
                    case 2: holder.firstValue = parcel.readString(); break;
                    case 3: holder.secondValue = parcel.readString(); break;
                    case 4: holder.thirdValue = parcel.readString(); break;
                    case 5: holder.fourthValue = parcel.readString(); break;
                    case 6: holder.fifthValue = parcel.readString(); break;
                    case 7: holder.firstNested = NestedParcelable.CREATOR.createFromParcel(parcel); break;
                    case 8: holder.secondNested = NestedParcelable.CREATOR.createFromParcel(parcel); break;
                    default: break;
                }
            }
            parcel.setDataPosition(next);
        }
        if (parcel.dataPosition() != end) throw new IllegalArgumentException("Overread allowed size end=" + end);
        return kind == 13 ? nested : holder;
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 13 ? new NestedParcelable[size] : new ParcelableDataHolder[size];
    }
}
