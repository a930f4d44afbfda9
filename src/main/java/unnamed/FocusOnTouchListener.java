/*
 * Touch listener that requests focus for the touched view when it lacks focus, then returns false
 * so the event still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
