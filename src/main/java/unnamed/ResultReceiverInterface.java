/*
 * Binder interface whose descriptor is built by turning each $ into a dot, giving
 * android.support.v4.os.IResultReceiver.
 */
package unnamed;

import android.os.IInterface;

public interface ResultReceiverInterface extends IInterface {
    static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
