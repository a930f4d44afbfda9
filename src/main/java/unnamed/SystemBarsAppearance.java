/*
 * Static helpers over WindowInsetsController.setSystemBarsAppearance, where only the bits inside
 * the mask argument change.
 */
package unnamed;

import android.view.WindowInsetsController;

public abstract class SystemBarsAppearance {
    public static void clearAllSystemBarsAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    /**
     * Clears every bit in mask and leaves all other appearance bits as they are.
     */
    public static void clearSystemBarsAppearance(WindowInsetsController windowInsetsController, int mask) {
        windowInsetsController.setSystemBarsAppearance(0, mask);
    }

    /**
     * Only mask bit 16 is applied: an appearance containing 16 sets it, 0 clears it, and other
     * bits in appearance are ignored.
     */
    public static void setNavigationBarsAppearance(WindowInsetsController windowInsetsController, int appearance) {
        windowInsetsController.setSystemBarsAppearance(appearance, 16);
    }

    /**
     * Same as above but for bit 8: passing 8 sets it, 0 clears it, and all other bits stay
     * unchanged.
     */
    public static void setStatusBarsAppearance(WindowInsetsController windowInsetsController, int appearance) {
        windowInsetsController.setSystemBarsAppearance(appearance, 8);
    }
}
