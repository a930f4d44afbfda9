/*
 * Emits caller content in a column scope between optional spacers built from the scope's weight
 * modifier. invoke folds the scope's change state into its flags, then either composes the spacer
 * groups and content in order or skips to the group end.
 */
package unnamed

/**
 * Column content that places weighted spacers around [content] depending on [state]:
 * one before and one after for the centered arrangement, one before for the bottom arrangement.
 */
class AnimatedSwitchContent(
    val state: TabKey,
    val content: (GroupComposer, Int) -> Unit,
) : ScopedContent {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as EventFilter
        val composer = composerArg as GroupComposer
        var changed = (changedArg as Number).toInt()
        // With no bits under mask 6, composer.changed(scope) adds 4 or 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // The second argument is false only when changed and 0x13 equals 18, e.g. 18 gives false
        // and 20 gives true.
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val center = Arrangements.centerArrangement
            val isCenter = state == center
            val modifier = ModifierRoot.instance
            // Each case opens its own replace group, even the empty one, so spacer and no-spacer
            // variants stay distinct groups.
            if (!isCenter && state != Arrangements.bottomArrangement) {
                composer.startReplaceGroup(-1061867715)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1061932102)
                LayoutUnits.spacer(composer, EventFilter.weightModifier(scope, modifier))
                composer.end(false)
            }
            content(composer, 0)
            if (state == center) {
                composer.startReplaceGroup(-1061769414)
                LayoutUnits.spacer(composer, EventFilter.weightModifier(scope, modifier))
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1061705027)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
