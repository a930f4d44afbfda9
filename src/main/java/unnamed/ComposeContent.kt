/*
 * Wraps a two-argument content lambda so that, when it is invoked with a NodeComposer and a
 * changed-flags integer, it emits one reusable layout node and runs the content inside that node.
 * Kind 0, kind 1 and any other kind all run the same body. The node gets a box measure policy
 * built from the shared boxAlignment, the composer's current local map, a key hash and the
 * materialized empty modifier. The content lambda then emits its own children before the node is
 * closed.
 */
package unnamed

class ComposeContent(
  @JvmField val kind: Int,
  @JvmField val content: Function2<Any?, Any?, Any?>,
) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // The modifier is always the empty one. It is materialized against the composer below so the
    // node receives a concrete value.
    val modifier = LayoutModifier.EMPTY
    return when (kind) {
      0 -> {
        val composer = p1 as NodeComposer
        val changed = (p2 as Number).toInt()
        // Only bits 0 and 1 of changed are read. Bit 0 is passed as is, and the second argument is
        // false just when the low two bits equal 2, so changed 2 gives false and changed 3 gives
        // true. When shouldExecute returns false, the whole node is skipped through
        // skipToGroupEnd.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val measurePolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
          val keyHash = CompositeKeys.hashOf(composer)
          val localMap = composer.currentLocalMap()
          val materialized = ModifierMaterializer.materialize(composer, modifier)
          val factory = NodeUpdaters.nodeFactory
          // The reusable node must be started before it is created or reused, and every update
          // below applies to this node until endNode.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updaters.update(composer, measurePolicy, NodeUpdaters.measurePolicySetter)
          Updaters.update(composer, localMap, NodeUpdaters.localMapSetter)
          val keyHashSetter = NodeUpdaters.keyHashSetter
          // The key hash setter runs on first insertion, or when the value the composer remembered
          // differs from the current hash, so an unchanged node skips that write.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            CompositionHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
          }
          Updaters.update(composer, materialized, NodeUpdaters.modifierSetter)
          // Content is invoked while the node is still open, so whatever it emits becomes children
          // of this node. It receives 0 as its changed flags.
          content.invoke(composer, 0)
          composer.endNode(true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      1 -> {
        val composer = p1 as NodeComposer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val measurePolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
          val keyHash = CompositeKeys.hashOf(composer)
          val localMap = composer.currentLocalMap()
          val materialized = ModifierMaterializer.materialize(composer, modifier)
          val factory = NodeUpdaters.nodeFactory
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updaters.update(composer, measurePolicy, NodeUpdaters.measurePolicySetter)
          Updaters.update(composer, localMap, NodeUpdaters.localMapSetter)
          val keyHashSetter = NodeUpdaters.keyHashSetter
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            CompositionHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
          }
          Updaters.update(composer, materialized, NodeUpdaters.modifierSetter)
          content.invoke(composer, 0)
          composer.endNode(true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      else -> {
        val composer = p1 as NodeComposer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val measurePolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
          val keyHash = CompositeKeys.hashOf(composer)
          val localMap = composer.currentLocalMap()
          val materialized = ModifierMaterializer.materialize(composer, modifier)
          val factory = NodeUpdaters.nodeFactory
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updaters.update(composer, measurePolicy, NodeUpdaters.measurePolicySetter)
          Updaters.update(composer, localMap, NodeUpdaters.localMapSetter)
          val keyHashSetter = NodeUpdaters.keyHashSetter
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            CompositionHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
          }
          Updaters.update(composer, materialized, NodeUpdaters.modifierSetter)
          content.invoke(composer, 0)
          composer.endNode(true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
    }
  }
}
