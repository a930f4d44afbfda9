/*
 * Holds the DevicePolicyManager passed to its constructor in a final field and has no other
 * behavior.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;

public final class DevicePolicyWrapper {
    public final DevicePolicyManager devicePolicyManager;

    public DevicePolicyWrapper(DevicePolicyManager deviceManager) {
        this.devicePolicyManager = deviceManager;
    }
}
