/*
 * Composable body that emits one column layout node with a constrained size, a background drawn
 * from the given style, inset and active flag, and a style cache. It then renders the caller's
 * content inside that node. The composer is driven through the reusable-node sequence: start,
 * create or reuse, set measure policy, locals, key hash and modifier, render children, then end.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2

class ContentComposable(
  val isActive: Boolean,
  val maxHeight: Float,
  val backgroundStyle: BackgroundStyle,
  val backgroundInset: Float,
  val cache: ComposeCache2,
  val content: ComposeContent
) : Function2<Any?, Any?, Any?> {

  override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as UiComposer
        val changed = (changedArg as Number).toInt()

        // The low bits of changed carry the change flags; when shouldExecute declines, the whole
        // group is skipped instead of rebuilt.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val layoutKey = ContentLayout.key
            val modifier = SizeModifiers.constrain(BaseModifier.instance, 240f, 0f, maxHeight, 10)

            val decorated = DrawModifiers.decorate(
                modifier,
                BackgroundPainter(backgroundStyle, backgroundInset, isActive, 0)
            ).then(BaseModifier.instance)

            val styledModifier = StyleModifiers.withCache(decorated, cache)

            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)

            val keyHash = CompositionKeys.currentKeyHash(composer)
            val locals = composer.currentLocals()
            val materialized = ModifierMaterializer.materialize(composer, styledModifier)

            val nodeFactory = NodeSetters.create
            composer.startReusableNode()

            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }

            NodeUpdater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(composer, locals, NodeSetters.setLocals)

            val keyHashSetter = NodeSetters.setKeyHash
            // The key hash is written only on first insertion or when it differs from the
            // remembered value, which skips redundant updates.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeKeys.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
            }

            NodeUpdater.set(composer, materialized, NodeSetters.setModifier)

            // Children render only after every node property is set, and before endNode closes the
            // node.
            content.render(ColumnContentScope.instance, composer, 6)

            composer.endNode(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
