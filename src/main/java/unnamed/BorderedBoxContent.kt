/*
 * Composes a clickable surface box around content. It resolves a surface colour from color and
 * radius, converts elevation to pixels with the current Density, and styles the modifier with the
 * border, colour, brush and elevation. It then wraps the result in a clickable with a ripple, the
 * shape and onClick, emits a Box layout node carrying that modifier and runs content inside it.
 * When the composer allows skipping, the whole group is skipped.
 */
package unnamed


import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class BorderedBoxContent(
    val modifier: Modifier,
    val borderStroke: BorderStroke?,
    val color: Long,
    val radius: Float,
    val brush: Brush?,
    val shape: Shape?,
    val clip: Boolean,
    val onClick: Function0<*>?,
    val elevation: Float,
    val content: ContentLambda,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2. When it
        // returns false, the group is skipped through skipToGroupEnd.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val emptyModifier = EmptyModifier.instance
            val surfaceModifier = modifier.then(emptyModifier)
            val surfaceColor = SurfaceUtils.surfaceColor(color, radius, composer)
            val density = composer.consume(CompositionLocals.density)
            // elevation is given in density units and toPx scales it by the density. For example,
            // 4 at a density of 2.5 gives 10 px.
            val elevationPx = (density as Density).toPx(elevation)
            val styledModifier = SurfaceUtils.surface(surfaceModifier, borderStroke, surfaceColor, brush, elevationPx)
            val indication = Ripples.create()
            val clickableModifier = LayoutUtils.wrap(ComposeUtils.clickable(24, styledModifier, shape, indication, null, onClick, clip))

            // Emit the box layout node that hosts the content.
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, true)
            val keyHash = ComposeUtils.currentKeyHash(composer)
            val localMap = composer.currentLocalMap()
            val materialized = SessionStateManager.materializeModifier(composer, clickableModifier)
            val nodeFactory = NodeSetters.factory
            composer.startReusableNode()
            // A new node is created from the factory only while inserting. Otherwise the existing
            // node is reused, and the setters below update it.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            Updaters.set(composer, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only when inserting or when the remembered value differs
            // from it, so an unchanged hash causes no update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
            }
            Updaters.set(composer, materialized, NodeSetters.setModifier)
            // content runs after the node's policy, locals and modifier are set, so it composes as
            // children of this box.
            ContentHelpers.invokeContent(0, content, composer, true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
