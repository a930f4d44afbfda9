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
        floatingActionButton as Function2<wg3, Int, Unit>?, overlay as ef3?, slot(content), composer, changed, defaults
    )

    /**
     * A lowered content lambda as a Function3. A ComposableLambda is every FunctionN at once, so a Kotlin
     * cast to a 3-argument function type refuses it (its arity is taken as 2): it is handed on through an adapter.
     */
    private fun slot(content: Any): ef3 =
        if (content is androidx.compose.runtime.internal.ComposableLambda) {
            { scope, composer, changed -> content.invoke(scope, composer as androidx.compose.runtime.Composer, changed as Int) }
        } else content as ef3
}
