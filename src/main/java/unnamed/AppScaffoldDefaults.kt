package unnamed

/** The default slots of LogConfig.AppScaffold: like Scaffold's own, they draw nothing. */
object AppScaffoldDefaults {
    @JvmField val bottomBar: Function2<wg3, Int, Unit> = { _, _ -> }
    @JvmField val snackbarHost: Function2<wg3, Int, Unit> = { _, _ -> }
    @JvmField val floatingActionButton: Function2<wg3, Int, Unit> = { _, _ -> }
}
