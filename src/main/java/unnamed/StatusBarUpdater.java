package unnamed;

import android.view.Window;

public final class StatusBarUpdater implements androidx.compose.runtime.DisposableEffectResult {
    public final androidx.core.view.WindowInsetsControllerCompat controller;
    public final boolean lightStatusBars;
    public final Integer statusBarColor;
    public final Window window;

    public StatusBarUpdater(androidx.core.view.WindowInsetsControllerCompat controller, boolean lightStatusBars, Integer statusBarColor, Window window) {
        this.controller = controller;
        this.lightStatusBars = lightStatusBars;
        this.statusBarColor = statusBarColor;
        this.window = window;
    }

    @Override
    public final void dispose() {
        this.controller.setAppearanceLightStatusBars(this.lightStatusBars);
        Integer color = this.statusBarColor;
        // A null color leaves the window's status bar color untouched.
        if (color != null) {
            this.window.setStatusBarColor(color.intValue());
        }
    }
}
