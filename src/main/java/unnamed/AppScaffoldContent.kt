package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * AppScaffold's content slot, given the scaffold's padding: the container colour fills the page, the content gets
 * the padding as its Modifier (the screens' content lambdas take a Modifier), and the overlay, when given, is drawn
 * over it with the same Modifier.
 */
class AppScaffoldContent(
    private val containerColor: Long,
    private val overlay: ef3?,
    private val content: ef3
) : ef3 {
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as wg3
        val flags = changed as Int
        if (c.X(flags and 1, true)) {
            val contentModifier = Modifier.padding(padding as PaddingValues)
            c.callComposable {
                Box(Modifier.fillMaxSize().background(containerColor.asColor())) {
                    content.invoke(contentModifier, currentComposer, 0)
                    overlay?.invoke(contentModifier, currentComposer, 0)
                }
            }
        } else {
            c.a0()
        }
        return Unit
    }
}
