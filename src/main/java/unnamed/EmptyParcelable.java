/*
 * Parcelable carrying no data: writeToParcel opens a header and closes it at once, and CREATOR
 * comes from IndexedCreator with index 10.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new IndexedCreator(10);

    public EmptyParcelable() {
        super(0);
    }
    public final void writeToParcel(Parcel parcel, int i2) {
        int i = AlphaUtils.beginHeader(parcel, 20293);
        AlphaUtils.endHeader(parcel, i);
    }
}
