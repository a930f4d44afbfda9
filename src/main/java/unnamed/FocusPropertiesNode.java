/*
 * Lets the host Android view take focus only when the inherited properties allow it and the view
 * or a descendant is focusable. When a child inside the view holds focus, it reports that child's
 * bounds relative to the view as the focus rect.
 */
package unnamed;

import android.view.View;

public final class FocusPropertiesNode extends ModifierNode implements FocusPropertiesModifier {

    @Override
    public final void applyFocusProperties(FocusPropertiesScope scope) {
        View currentView = ViewModelHelpers.requireView(this);
        scope.setCanFocus(this.properties.canFocus && ViewModelHelpers.requireView(this).hasFocusable());

        View foundView = currentView.findFocus();
        if (foundView != null) {
            scope.setFocusRect(FocusUtils.toFocusRect(foundView, currentView));
        }
    }
}
