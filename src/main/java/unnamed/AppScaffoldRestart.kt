package unnamed

/** Restart block of LogConfig.AppScaffold: composes it again with the saved arguments. */
class AppScaffoldRestart(
    private val modifier: wu5?,
    private val windowInsets: qv9?,
    private val title: Function2<wg3, Int, Unit>?,
    private val topBarColor: Long,
    private val containerColor: Long,
    private val bottomBar: Function2<wg3, Int, Unit>?,
    private val snackbarHost: Function2<wg3, Int, Unit>?,
    private val floatingActionButton: Function2<wg3, Int, Unit>?,
    private val overlay: ef3?,
    private val content: ef3,
    private val changed: Int,
    private val defaults: Int
) : Function2<wg3, Int, Unit> {
    override fun invoke(composer: wg3, changedArg: Int) {
        // Bit 0 forces the body to run instead of skipping.
        LogConfig.AppScaffold(
            modifier, windowInsets, title, topBarColor, containerColor, bottomBar, snackbarHost, floatingActionButton,
            overlay, content, composer, KeyUtils.updateChangedFlags(changed or 1), defaults
        )
    }
}
