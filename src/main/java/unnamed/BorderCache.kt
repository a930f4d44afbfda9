/*
 * Holds four nullable drawing objects (bitmap, canvas, draw scope and outline path) as mutable
 * fields and gives them value semantics: equality, hashing and the text form all use the four
 * fields in the same order.
 */
package unnamed

class BorderCache {
    var imageBitmap: BitmapImage? = null
    var canvas: DrawCanvas? = null
    var canvasDrawScope: DrawScopeCanvas? = null
    var borderPath: OutlinePath? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BorderCache) {
            return false
        }
        val v = other as BorderCache
        if (imageBitmap != v.imageBitmap) {
            return false
        }
        if (canvas != v.canvas) {
            return false
        }
        if (canvasDrawScope != v.canvasDrawScope) {
            return false
        }
        return borderPath == v.borderPath
    }

    override fun hashCode(): Int {
        // Expands to 31³·h(imageBitmap) + 31²·h(canvas) + 31·h(canvasDrawScope) + h(borderPath),
        // where a null field counts as 0; for example, four null fields hash to 0.
        var i = 31 * (imageBitmap?.hashCode() ?: 0)
        i = 31 * (i + (canvas?.hashCode() ?: 0))
        i = 31 * (i + (canvasDrawScope?.hashCode() ?: 0))
        return i + (borderPath?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "BorderCache(imageBitmap=" + imageBitmap + ", canvas=" + canvas + ", canvasDrawScope=" + canvasDrawScope + ", borderPath=" + borderPath + ")"
}
