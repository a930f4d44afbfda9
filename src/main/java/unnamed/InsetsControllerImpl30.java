/*
 * Reads and sets the light look of the status and navigation bars through the window's
 * WindowInsetsController. The appearance mask is 8 for the status bar and 16 for the navigation
 * bar, and a bar counts as light when its bit is set.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsControllerImpl30 extends SystemBarsController {
    public InsetsControllerImpl30(Window window, Clock clock, int i) {
        super(window, clock, i);
    }

    @Override
    public final boolean isLightNavigationBar() {
        return (((WindowInsetsController) this.controller).getSystemBarsAppearance() & 16) != 0;
    }

    @Override
    public final boolean isLightStatusBar() {
        return (((WindowInsetsController) this.controller).getSystemBarsAppearance() & 8) != 0;
    }

    @Override
    public final void setLightNavigationBar(boolean z) {
        SystemBarsAppearance.applyNavigationBarAppearance((WindowInsetsController) this.controller, z ? 16 : 0);
    }

    @Override
    public final void setLightStatusBar(boolean z) {
        SystemBarsAppearance.applyStatusBarAppearance((WindowInsetsController) this.controller, z ? 8 : 0);
    }
}
