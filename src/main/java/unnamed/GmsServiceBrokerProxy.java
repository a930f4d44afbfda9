/*
 * Client-side binder proxy that sends one service request to a remote broker object. getService
 * writes the interface token, the callbacks binder, a marker and the serialized request into a
 * parcel, then makes a blocking transact call. It rethrows any exception the remote side wrote
 * into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public final void getService(GmsCallbacksBinder iGmsCallbacks, ServiceRequest request) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                obtain.writeStrongBinder(iGmsCallbacks);
                // Writes 1 before the request, the form AIDL uses to mark that a non-null
                // parcelable follows.
                obtain.writeInt(1);
                ServiceRequestWriter.writeToParcel(request, obtain, 0);
                this.remote.transact(46, obtain, obtain2, 0);
                // Rethrows any exception the remote side recorded in the reply parcel.
                obtain2.readException();
            } finally {
                // Both parcels go back to the pool on every path, failure included.
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
