package unnamed;

import android.view.Window;

public final class StatusBarUpdater implements DisposeAction {
    public final BarAppearanceController controller;
    public final boolean lightStatusBars;
    public final Integer statusBarColor;
    public final Window window;

    public StatusBarUpdater(BarAppearanceController controller, boolean lightStatusBars, Integer statusBarColor, Window window) {
        this.controller = controller;
        this.lightStatusBars = lightStatusBars;
        this.statusBarColor = statusBarColor;
        this.window = window;
    }

    @Override
    public final void apply() {
        this.controller.setLightStatusBars(this.lightStatusBars);
        Integer color = this.statusBarColor;
        if (color != null) {
            this.window.setStatusBarColor(color.intValue());
        }
    }
}
