/*
 * Adapts an androidx compat node provider to the platform AccessibilityNodeProvider by forwarding
 * each framework call to helper. Compat nodes that come back are unwrapped to platform nodes, a
 * null from the helper stays null, and actions pass through unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityProviderAdapter extends AccessibilityNodeProvider {
    public final androidx.core.view.accessibility.AccessibilityNodeProviderCompat helper;

    public AccessibilityProviderAdapter(androidx.core.view.accessibility.AccessibilityNodeProviderCompat accessibilityHelper) {
        this.helper = accessibilityHelper;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        androidx.core.view.accessibility.AccessibilityNodeInfoCompat node = this.helper.createAccessibilityNodeInfo(i);
        // There is no node for this virtual view id, and unwrap needs a wrapper to work on.
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // Text search is not forwarded to helper; the platform always receives null here instead
        // of a list.
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int i) {
        androidx.core.view.accessibility.AccessibilityNodeInfoCompat focusNode = this.helper.findFocus(i);
        if (focusNode == null) {
            return null;
        }
        return focusNode.unwrap();
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.helper.performAction(i, i2, bundle);
    }
}
