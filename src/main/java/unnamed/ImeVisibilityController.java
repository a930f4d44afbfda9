/*
 * Shows and hides the soft keyboard for a stored view, preferring the view's
 * WindowInsetsController and falling back to the inherited WindowInsetsHandler behavior. Hiding
 * uses the controller alone when one exists, while showing always ends by calling
 * super.showKeyboard. A null view disables the controller path in both directions.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends WindowInsetsHandler {
    public View view;

    @Override
    public final void hideKeyboard() {
        View view = this.view;
        WindowInsetsController controller = view != null ? view.getWindowInsetsController() : null;
        if (controller != null) {
            // The flag is read right after the listener is registered; if it is still false, the
            // soft input is also hidden through InputMethodManager before the controller hides the
            // IME.
            final AtomicBoolean controllable = new AtomicBoolean(false);
            ControllableInsetsListener listener = new ControllableInsetsListener(controllable);
            controller.addOnControllableInsetsChangedListener(listener);
            if (!controllable.get() && view != null) {
                Object service = view.getContext().getSystemService("input_method");
                ((InputMethodManager) service).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // The listener is removed again before hide, so it only sees the moment of
            // registration.
            controller.removeOnControllableInsetsChangedListener(listener);
            controller.hide(WindowInsets.Type.ime());
        } else {
            // With no view or no controller, the inherited implementation does the hiding.
            super.hideKeyboard();
        }
    }

    @Override
    public final void showKeyboard() {
        View view = this.view;

        // Below API 33, InputMethodManager.isActive is queried before the controller is used.
        if (view != null && Build.VERSION.SDK_INT < 33) {
            Object service = view.getContext().getSystemService("input_method");
            ((InputMethodManager) service).isActive();
        }

        WindowInsetsController controller;
        if (view != null) {
            controller = view.getWindowInsetsController();
        } else {
            controller = null;
        }

        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        }

        // Runs even after the controller has shown the IME, so both paths are attempted.
        super.showKeyboard();
    }

    public ImeVisibilityController(Object target, int mode) {
        super(target, mode);
    }
}
