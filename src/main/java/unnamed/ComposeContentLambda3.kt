/*
 * Composition body that animates an item color toward the selected or unselected color, emits one
 * layout node with a box measure policy, and provides the animated color to content through
 * LocalItemColor. A replace group first builds the node's modifier, adding a remembered semantics
 * block only when decoration is non-null. The node is then created or reused and its setters
 * applied, content is composed inside it, and the node is closed.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize

class ComposeContentLambda3(
    val colors: SelectableColors,
    val selected: Boolean,
    val animationSpec: AnimationSpec<Color>,
    val decoration: Function2<*, *, *>?,
    val content: Function2<Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, the composer may skip the whole body and jump
        // to the group end below.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val color: State<Color> = animateSelectionColor(
                if (selected) colors.selectedColor else colors.unselectedColor,
                animationSpec,
                composer,
            )
            var modifier: Modifier = Modifier
            if (decoration != null) {
                // The two branches use distinct group keys, so the remembered semantics block
                // keeps its own slot and adding or dropping decoration does not shift other
                // remembered values; endReplaceGroup closes whichever group was opened.
                composer.startReplaceGroup(-634794445)
                var block = composer.rememberedValue()
                // Composer.Empty marks the first composition at this position, so the block is
                // built once and then reused.
                if (block === Composer.Empty) {
                    block = ModifierBlock(13)
                    composer.updateRememberedValue(block)
                }
                modifier = modifier.withSemantics(block as (Any?) -> Unit)
            } else {
                composer.startReplaceGroup(-634793532)
            }
            composer.endReplaceGroup()
            // Inlined Box layout: measure policy, node creation and node updaters.
            val measurePolicy: MeasurePolicy = boxMeasurePolicy(AlignmentPresets.boxContent, false)
            val hash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = NodeSetters.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            bf0.T(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
            bf0.T(composer, localMap, NodeSetters.SET_LOCAL_MAP)
            val setHash = NodeSetters.SET_KEY_HASH
            // The key hash is written on insert, and afterwards only when the remembered hash
            // differs.
            if (composer.inserting || composer.rememberedValue() != hash) {
                applyKeyHash(hash, composer, hash, setHash)
            }
            bf0.T(composer, materialized, NodeSetters.SET_MODIFIER)
            val value = color.value
            // Reading color.value during composition means each new animated value recomposes this
            // body with the updated local.
            CompositionLocalProvider(LocalItemColor.provides(value), content, composer, 8)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
