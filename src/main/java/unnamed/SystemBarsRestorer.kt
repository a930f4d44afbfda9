package unnamed

import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.runtime.DisposableEffectResult

/** Puts the status and navigation bars' light appearance back as it was when the effect left the composition. */
class SystemBarsRestorer(
    private val controller: WindowInsetsControllerCompat,
    private val lightStatusBars: Boolean,
    private val lightNavigationBars: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        controller.isAppearanceLightStatusBars = lightStatusBars
        controller.isAppearanceLightNavigationBars = lightNavigationBars
    }
}
