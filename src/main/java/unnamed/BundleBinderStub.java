/*
 * Binder stub that handles only transaction code 1: it reads a Bundle from the incoming parcel and
 * hands it to the subclass's handleBundle. Any other code returns false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleBinderStub extends fga {
    public abstract void handleBundle(Bundle bundle);

    public BundleBinderStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        } else {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) hga.a(parcel);
            enforceNoDataAvail(parcel);
            handleBundle(bundle);
            return true;
        }
    }
}
