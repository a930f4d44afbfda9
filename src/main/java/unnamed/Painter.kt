/*
 * A base for objects that draw themselves into a DrawScope at a requested size. draw first syncs
 * alpha, colour filter and layout direction. Subclasses may take over alpha or the filter through
 * applyAlpha and applyColorFilter; otherwise the value is stored on a Paint created on demand.
 * draw then insets the drawing area so that its right and bottom edges sit at the requested size.
 * It calls onDraw either directly or inside a saved layer when useLayer is set, and it always
 * undoes the inset.
 */
package unnamed

abstract class Painter {
    var paint: Paint? = null
    /**
     * Set by draw whenever alpha or a colour filter is applied through paint. It decides whether
     * onDraw runs inside a saved layer.
     */
    var useLayer: Boolean = false
    var colorFilter: ColorFilter? = null
    var alpha: Float = 1.0f
    var layoutDirection = LayoutDirection.Ltr

    abstract fun getIntrinsicSize(): Long
    abstract fun onDraw(drawScope: DrawScope)

    /**
     * A true result means the subclass applied the alpha itself, so draw leaves paint and useLayer
     * untouched for it.
     */
    open fun applyAlpha(alpha: Float): Boolean = false

    open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false

    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {
        // Do nothing by default.
    }

    fun draw(drawScope: DrawScope, size: Long, alpha: Float = 1.0f, colorFilter: ColorFilter? = null) {
        if (this.alpha != alpha) {
            // Example: for alpha 0.5 with applyAlpha returning false, paint gets alpha 0.5 and
            // useLayer becomes true.
            if (!applyAlpha(alpha)) {
                var currentPaint = paint
                if (alpha == 1.0f) {
                    currentPaint?.alpha = alpha
                    useLayer = false
                } else {
                    if (currentPaint == null) {
                        currentPaint = Paint()
                        paint = currentPaint
                    }
                    currentPaint.alpha = alpha
                    useLayer = true
                }
            }
            // The alpha is recorded even when a subclass handled it, so the same alpha on the next
            // call skips this block.
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                var currentPaint = paint
                if (colorFilter == null) {
                    currentPaint?.colorFilter = null
                    useLayer = false
                } else {
                    if (currentPaint == null) {
                        currentPaint = Paint()
                        paint = currentPaint
                    }
                    currentPaint.colorFilter = colorFilter
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            // onLayoutDirectionChanged runs only when the direction differs from the last one
            // seen, and at most once per draw.
            this.layoutDirection = layoutDirection
        }

        // Sizes are packed: width in the high 32 bits, height in the low 32 bits.
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        val dx = Float.fromBits((drawScope.size shr 32).toInt()) - width
        val dy = Float.fromBits((drawScope.size and 0xffffffffL).toInt()) - height
        (drawScope.drawContext.transform as DrawTransform).inset(0.0f, 0.0f, dx, dy)

        try {
            // Nothing is drawn at zero alpha or at an empty width or height, but the finally block
            // still undoes the inset.
            if (alpha > 0.0f &&
                width > 0.0f &&
                height > 0.0f
            ) {
                if (useLayer) {
                    // The layer bounds run from the origin to the requested width and height,
                    // packed the same way as size.
                    val bounds = Rect(
                        0L,
                        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                    )
                    val canvas = drawScope.drawContext.canvas
                    val paint = this.paint ?: Paint().also {
                        this.paint = it
                    }
                    try {
                        canvas.saveLayer(bounds, paint)
                        onDraw(drawScope)
                    } finally {
                        // restore sits in finally, so the layer is popped even if onDraw throws.
                        canvas.restore()
                    }
                } else {
                    onDraw(drawScope)
                }
            }
        } finally {
            (drawScope.drawContext.transform as DrawTransform).inset(-0.0f, -0.0f, -dx, -dy)
        }
    }
}
