/*
 * Receives a binder callback carrying trigger URIs and hands the list to a waiting thread through
 * a shared AtomicReference. The list is stored in it and every thread waiting on that reference's
 * monitor is woken.
 */
package unnamed;

import android.os.Parcel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallback extends InterfaceStub implements TriggerUrisListener {
    public final AtomicReference urisRef;

    public TriggerUrisCallback(MeasurementService measurementService, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.urisRef = atomicReference;
    }

    @Override // unnamed.TriggerUrisListener
    public final void onTriggerUris(List list) {
        AtomicReference atomicReference = this.urisRef;
        // notifyAll must be called while holding the reference's monitor, or it throws
        // IllegalMonitorStateException. Setting the value under the same lock lets a waiter check
        // it and wait without missing the update.
        synchronized (atomicReference) {
            atomicReference.set(list);
            atomicReference.notifyAll();
        }
    }

    @Override // unnamed.InterfaceStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 2 is decoded; any other code returns false.
        if (i != 2) {
            return false;
        }
        // Reads the URIs as a typed list using TriggerUri's CREATOR before the callback is
        // invoked.
        List createTypedArrayList = parcel.createTypedArrayList(TriggerUri.CREATOR);
        ParcelChecks.ensureConsumed(parcel);
        onTriggerUris(createTypedArrayList);
        return true;
    }
}
