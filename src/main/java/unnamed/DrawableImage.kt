/*
 * Adapts an Android Drawable to Image: width, height and drawing are forwarded to it, it is never
 * shareable, and its memory size is estimated from its dimensions.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * A [Drawable] wrapper for [Image].
 */
class DrawableImage(
    private val drawable: Drawable,
) : Image {

    override val width: Int
        get() = drawable.width

    override val height: Int
        get() = drawable.height

    override val shareable: Boolean
        get() = false

    override fun draw(canvas: Canvas) = drawable.draw(canvas)

    override val size: Long
        get() = drawable.run { (4L * width * height).coerceAtLeast(0) }

    override fun equals(other: Any?) = other is DrawableImage && drawable == other.drawable

    override fun hashCode() = 31 * drawable.hashCode() + shareable.hashCode()

    override fun toString() = "DrawableImage(drawable=$drawable, shareable=$shareable)"
}
