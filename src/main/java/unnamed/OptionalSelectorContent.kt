package unnamed

/**
 * The content slot of LogConfig.OptionalSelector's navigation suite (kind 1): draws the selector's content, or skips
 * when the composer reports nothing changed. The byte is R8's.
 */
@Suppress("UNUSED_PARAMETER")
class OptionalSelectorContent(private val content: wg1, private val kind: Int, marker: Byte) : Function2<wg3, Int, Unit> {
    override fun invoke(composer: wg3, changed: Int) {
        if (composer.X(changed and 1, (changed and 3) != 2)) {
            content.invoke(composer, 0)
        } else {
            composer.a0()
        }
    }
}
