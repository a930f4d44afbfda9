/*
 * Wraps a remote IBinder with an interface name and first call transaction; all behavior lives in
 * RemoteServiceBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends RemoteServiceBase implements RemoteService {
    public RemoteServiceProxy(IBinder remote, String interfaceName, int firstCallTransaction) {
        super(remote, interfaceName, firstCallTransaction);
    }
}
