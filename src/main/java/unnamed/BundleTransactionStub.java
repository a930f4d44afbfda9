/*
 * Binder-style stub that handles only transaction code 1. It reads an optional Bundle from the
 * incoming parcel, calls enforceNoDataAvail on the parcel, then passes the Bundle, possibly null,
 * to the subclass's handleBundle. Any other code returns false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleTransactionStub extends TransactionStub {

    public BundleTransactionStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) BundleParcelHelper.readOptionalBundle(data);
            enforceNoDataAvail(data);
            this.handleBundle(bundle);
            return true;
        }
        return false;
    }

    public abstract void handleBundle(Bundle bundle);
}
