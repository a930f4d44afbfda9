/*
 * Draws a lazily built DrawCache of source and params ahead of the node's own content. The cache
 * is kept until clearCache drops it and invalidates drawing. Equality and hashing use only source
 * and params, so two nodes with the same inputs are equal whatever their cache holds.
 */
package unnamed

internal class DrawCacheNode : BaseNode(),
    ResultListener,
    LoginCallback {

    lateinit var source: DrawSource
    lateinit var params: DrawParams
    var cache: DrawCache? = null
    /**
     * Created on first use through the owner's graphics context, so the node must be attached by
     * then. Every cache this node rebuilds reuses this one layer.
     */
    private val graphicsLayer by lazy { requireOwner(this).graphicsContext.createGraphicsLayer() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DrawCacheNode

        if (source != other.source) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun clearCache() {
        cache = null
        invalidateDraw(this)
    }

    override fun draw(scope: EventSession) {
        // The cache is built lazily on first draw and reused until cleared.
        val drawCache = cache ?: DrawCache(
            source,
            params,
            graphicsLayer,
            1,
        ).also { cache = it }

        drawCache.drawTo(scope)
        scope.drawContent()
    }
}
