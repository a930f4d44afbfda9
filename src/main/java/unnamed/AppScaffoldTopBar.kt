package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * AppScaffold's top bar slot: the caller's title slot (the screens pass their whole bar there) on the top bar colour,
 * below the status bar. Without a title nothing is drawn.
 */
class AppScaffoldTopBar(
    private val title: Function2<wg3, Int, Unit>?,
    private val topBarColor: Long
) : Function2<wg3, Int, Unit> {
    override fun invoke(composer: wg3, changed: Int) {
        if (composer.X(changed and 1, (changed and 3) != 2)) {
            if (title != null) {
                composer.callComposable {
                    Box(Modifier.fillMaxWidth().background(topBarColor.asColor()).statusBarsPadding()) {
                        title.invoke(currentComposer, 0)
                    }
                }
            }
        } else {
            composer.a0()
        }
    }
}
