package unnamed

/**
 * The theme colours LogConfig.AppScaffold defaults to: a() the container, b() the content, c() the top bar. No value
 * survives in the first commit; the placeholders come from the palette (dark content on a light container).
 */
class ScaffoldThemeColors(private val container: Long, private val content: Long, private val topBar: Long) {
    fun a(): Long = container
    fun b(): Long = content
    fun c(): Long = topBar

    companion object {
        @JvmField val Default = ScaffoldThemeColors(ac1.g, ac1.i, ac1.g)
    }
}
