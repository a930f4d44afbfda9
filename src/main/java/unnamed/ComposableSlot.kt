/*
 * Renders a header and a footer through the supplied composable functions, and draws SlotDivider
 * with a modifier from scope.align between them depending on the tab key; when the composer
 * reports nothing changed, the whole body is skipped.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// 依次绘制 header 与 footer，并按 key 在 footer 前后插入分隔项。
class ComposableSlot(
    val header: (Composer, Int) -> Unit,
    val key: TabKey,
    val footer: (Composer, Int) -> Unit
) : TriFunction<Any?, Composer?, Int, Unit> {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Composer?,
        changed: Int
    ) {
        val scope = scopeArg as ComposeScope
        val composer = composerArg!!
        val dirty: Int
        // When the caller's change bits under mask 6 are unset, the scope's own change status is
        // ORed in as 4 or 2.
        if (changed and 6 == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        } else {
            dirty = changed
        }
        if (!composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            composer.skipToGroupEnd()
            return
        }
        header(composer, 0)
        // Each branch opens its own keyed group, even when empty, so switching keys replaces the
        // group instead of reusing it.
        if (key == TabKeys.center || key == TabKeys.end) {
            composer.startReplaceableGroup(-1782399020)
            composer.apply { SlotDivider.draw(composer, scope.align(Modifier)) }
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1782334633)
            composer.endReplaceableGroup()
        }
        footer(composer, 0)
        // Example: center draws a divider after both header and footer; end draws only the one
        // after the header.
        if (key == TabKeys.center) {
            composer.startReplaceableGroup(-1782236332)
            composer.apply { SlotDivider.draw(composer, scope.align(Modifier)) }
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1782171945)
            composer.endReplaceableGroup()
        }
    }
}
