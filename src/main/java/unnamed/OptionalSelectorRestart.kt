package unnamed

/**
 * Restart block of LogConfig.OptionalSelector: composes it again with the saved arguments. Kind 0 is registered on
 * the path without a callback, kind 1 on the selector's path; both compose the same call.
 */
@Suppress("UNUSED_PARAMETER")
class OptionalSelectorRestart(
    private val onSelect: Function1<Any?, Unit>?,
    private val modifier: wu5,
    private val value: ev9,
    private val content: wg1,
    private val changed: Int,
    private val kind: Int
) : Function2<wg3, Int, Unit> {
    override fun invoke(composer: wg3, changedArg: Int) {
        // Bit 0 forces the body to run instead of skipping.
        LogConfig.OptionalSelector(onSelect, modifier, value, content, composer, KeyUtils.updateChangedFlags(changed or 1))
    }
}
