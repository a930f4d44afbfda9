package unnamed

/** R8 holder: b is LogConfig.AppScaffold, the screens' scaffold (the slots come in as lowered lambdas). */
object x55 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        modifier: wu5?, windowInsets: qv9?, title: Any?, topBarColor: Long, containerColor: Long, bottomBar: Any?,
        snackbarHost: Any?, floatingActionButton: Any?, overlay: Any?, content: Any, composer: wg3, changed: Int,
        defaults: Int
    ) = LogConfig.AppScaffold(
        modifier, windowInsets, title as Function2<wg3, Int, Unit>?, topBarColor, containerColor,
        bottomBar as Function2<wg3, Int, Unit>?, snackbarHost as Function2<wg3, Int, Unit>?,
        floatingActionButton as Function2<wg3, Int, Unit>?, overlay as ef3?, content as ef3, composer, changed, defaults
    )
}
