// Stand-in for GMS's AbstractSafeParcelable: a Parcelable with no file descriptors; subclasses write their fields.
package safeparcel;

import android.os.Parcelable;

public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
