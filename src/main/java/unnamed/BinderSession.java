/*
 * Concrete binder client that hands its binder, interface descriptor and transaction code to
 * RemoteServiceBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends RemoteServiceBase {
    public BinderSession(final IBinder binder, final String descriptor, final int code) {
        super(binder, descriptor, code);
    }
}
