/*
 * Wraps a view that implements CollapsibleActionView inside a FrameLayout, keeping a typed
 * reference to it.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements ActionViewHost {
    public final CollapsibleActionView actionView;

    public CollapsibleActionViewWrapper(View view) {
        super(view.getContext());
        // Throws ClassCastException for any other view, before it is added.
        this.actionView = (CollapsibleActionView) view;
        addView(view);
    }
}
