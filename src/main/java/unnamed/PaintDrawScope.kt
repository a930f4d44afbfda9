/*
 * Carries out drawing calls on drawParams.canvas using one of two paints that are created on first
 * use and then reused. fillPaint serves the Fill style, and strokePaint serves Stroke styles and
 * drawLine. Because the same paint object serves many calls, every setter is guarded by a
 * comparison, and each call rewrites the properties it depends on so that settings from an earlier
 * call do not carry over. Offsets, sizes and corner radii arrive packed in a Long, with the first
 * float's bits in the high 32 bits and the second's in the low 32 bits.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader
import java.lang.Float.intBitsToFloat

class PaintDrawScope : DrawScope {
    var strokePaint: Paint2? = null

    var fillPaint: Paint2? = null

    /**
     * Starting values: zero size, left-to-right direction and the shared DefaultCanvas instance.
     */
    val drawParams = DrawParams().apply {
        density = ComposeHelpers.defaultSize
        layoutDirection = LayoutDirection.Ltr
        canvas = DefaultCanvas.instance
        size = 0L
    }

    val contextStore = FileBackedStore().apply {
        drawScope = this@PaintDrawScope
        delegate = ContextDelegate(this, 7)
    }

    override val fontScale: Float
        get() = drawParams.density.fontScale

    override val density: Float
        get() = drawParams.density.density

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    /**
     * Returns the same store on every access.
     */
    override val drawContext: FileBackedStore
        get() = contextStore

    override fun drawLine(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
    ) {
        val canvas = drawParams.canvas
        // drawLine shares strokePaint with stroke-styled paintFor calls. It therefore sets shader,
        // colour filter, blend mode, width, miter, cap and join explicitly rather than relying on
        // earlier values.
        val pen = strokePaint ?: PaintFactory.createPaint().apply {
            setStyle(1)
        }.also {
            strokePaint = it
        }
        val nativePen = pen.nativePaint as Paint
        if (!PackedValues.areEqual(SerializationHelper.colorToLong(nativePen.color), color)) {
            pen.setColor(color)
        }
        if (pen.shader as Shader? != null) {
            pen.setShader(null)
        }
        if (pen.colorFilter != null) {
            pen.setColorFilter(null)
        }
        if (pen.blendMode != 3) {
            pen.setBlendMode(3)
        }
        if (nativePen.strokeWidth != strokeWidth) {
            pen.setStrokeWidth(strokeWidth)
        }
        if (nativePen.strokeMiter != 4f) {
            nativePen.strokeMiter = 4.0f
        }
        if (pen.strokeCap() != 0) {
            pen.setStrokeCap(0)
        }
        if (pen.strokeJoin() != 0) {
            pen.setStrokeJoin(0)
        }
        if (!nativePen.isFilterBitmap) {
            // Filter quality is only switched on here, never off.
            pen.setFilterQuality(1)
        }
        canvas.drawLine(start, end, pen)
    }

    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, style: CoreUtils) {
        val canvas = drawParams.canvas
        val fillPaint = applyFillPaint(this, color, style, alpha, null, 3)
        // Unpacks the two packed pairs: with topLeft holding (10, 20) and size holding (30, 40),
        // the bounds are left 10, top 20, right 40 and bottom 60. The drawRect and drawRoundRect
        // overloads decode their arguments the same way.
        val left = intBitsToFloat((topLeft shr 32).toInt())
        val top = intBitsToFloat((topLeft and 0xFFFFFFFFL).toInt())
        val right = intBitsToFloat((topLeft shr 32).toInt()) + intBitsToFloat((size shr 32).toInt())
        val bottom = intBitsToFloat((topLeft and 0xFFFFFFFFL).toInt()) + intBitsToFloat((size and 0xFFFFFFFFL).toInt())
        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, fillPaint)
    }

    override fun drawPath(path: Path, color: Long, alpha: Float, style: CoreUtils) {
        val canvas = drawParams.canvas
        val fillPaint = applyFillPaint(this, color, style, alpha, null, 3)
        canvas.drawPath(path, fillPaint)
    }

    override fun drawPath(path: Path, brush: Brush, alpha: Float, style: CoreUtils, colorFilter: ColorFilter?, blendMode: Int) {
        val canvas = drawParams.canvas
        val fillPaint = styledPaint(brush, style, alpha, colorFilter, blendMode, 1)
        canvas.drawPath(path, fillPaint)
    }

    override fun drawImage(image: ImageBitmap, topLeft: Long, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) {
        val canvas = drawParams.canvas
        val fillPaint = styledPaint(null, Fill.instance, alpha, colorFilter, blendMode, 1)
        canvas.drawImage(image, topLeft, fillPaint)
    }

    override fun drawRect(brush: Brush, offset: Long, size: Long, alpha: Float, style: CoreUtils, colorFilter: ColorFilter?, blendMode: Int) {
        val canvas = drawParams.canvas
        val paint = styledPaint(brush, style, alpha, colorFilter, blendMode, 1)
        val left = intBitsToFloat((offset shr 32).toInt())
        val top = intBitsToFloat((offset and 0xFFFFFFFFL).toInt())
        val right = intBitsToFloat((offset shr 32).toInt()) + intBitsToFloat((size shr 32).toInt())
        val bottom = intBitsToFloat((offset and 0xFFFFFFFFL).toInt()) + intBitsToFloat((size and 0xFFFFFFFFL).toInt())
        canvas.drawRect(left, top, right, bottom, paint)
    }

    override fun drawRect(color: Long, offset: Long, size: Long, alpha: Float, style: CoreUtils, colorFilter: ColorFilter?, blendMode: Int) {
        val canvas = drawParams.canvas
        val fillPaint = applyFillPaint(this, color, style, alpha, colorFilter, blendMode)
        val left = intBitsToFloat((offset shr 32).toInt())
        val top = intBitsToFloat((offset and 0xFFFFFFFFL).toInt())
        val right = intBitsToFloat((offset shr 32).toInt()) + intBitsToFloat((size shr 32).toInt())
        val bottom = intBitsToFloat((offset and 0xFFFFFFFFL).toInt()) + intBitsToFloat((size and 0xFFFFFFFFL).toInt())
        canvas.drawRect(left, top, right, bottom, fillPaint)
    }

    override fun drawRoundRect(brush: Brush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: CoreUtils, colorFilter: ColorFilter?, blendMode: Int) {
        val canvas = drawParams.canvas
        val paint = styledPaint(brush, style, alpha, colorFilter, blendMode, 1)
        val left = intBitsToFloat((topLeft shr 32).toInt())
        val top = intBitsToFloat((topLeft and 0xFFFFFFFFL).toInt())
        val right = intBitsToFloat((topLeft shr 32).toInt()) + intBitsToFloat((size shr 32).toInt())
        val bottom = intBitsToFloat((topLeft and 0xFFFFFFFFL).toInt()) + intBitsToFloat((size and 0xFFFFFFFFL).toInt())
        // The corner radius uses the same packing, with the high half for the x radius and the low
        // half for the y radius.
        val xRadius = intBitsToFloat((cornerRadius shr 32).toInt())
        val yRadius = intBitsToFloat((cornerRadius and 0xFFFFFFFFL).toInt())
        canvas.drawRoundRect(left, top, right, bottom, xRadius, yRadius, paint)
    }

    override fun drawCircle(color: Long, radius: Float, center: Long, style: CoreUtils, blendMode: Int) {
        // Draws at full opacity, since alpha is fixed at 1 here.
        drawParams.canvas.drawCircle(radius, center, applyFillPaint(this, color, style, 1f, null, blendMode))
    }

    override fun drawPathWithBounds(image: ImageBitmap, offset: Long, size: Long, style: Long, alpha: Float, colorFilter: ColorFilter?, filterQuality: Int) {
        // Uses the fill paint with no brush and a blend mode hard-coded to 3, unlike drawImage,
        // which takes blendMode from its caller.
        drawParams.canvas.drawPathBounds(image, offset, size, style, styledPaint(null, Fill.instance, alpha, colorFilter, 3, filterQuality))
    }

    /**
     * Only the Fill singleton and Stroke instances are handled. Any other style reaches
     * ErrorLogger.fail(), which cannot return normally because the function has no value to return
     * after it.
     */
    fun paintFor(style: CoreUtils): Paint2 {
        if (style == Fill.instance) {
            val p = fillPaint ?: PaintFactory.createPaint().apply {
                setStyle(0)
            }.also { fillPaint = it }

            return p
        }
        if (style is Stroke) {
            val p = strokePaint ?: PaintFactory.createPaint().apply {
                setStyle(1)
            }.also { strokePaint = it }

            // set stroke params
            val nativePaint = p.nativePaint as Paint
            // Each stroke property is copied from the style only when it differs, so repeated
            // strokes with the same style make no setter calls.
            if (nativePaint.strokeWidth != style.strokeWidth) {
                p.setStrokeWidth(style.strokeWidth)
            }
            if (p.strokeCap() != style.cap) {
                p.setStrokeCap(style.cap)
            }
            if (nativePaint.strokeMiter != style.miter) {
                nativePaint.strokeMiter = style.miter
            }
            if (p.strokeJoin() != style.join) {
                p.setStrokeJoin(style.join)
            }

            return p
        }

        ErrorLogger.fail()
    }

    fun styledPaint(brush: Brush?, style: CoreUtils, alpha: Float, colorFilter: ColorFilter?, blendMode: Int, filterQuality: Int): Paint2 {
        val p = paintFor(style)
        val nativePaint = p.nativePaint as Paint
        if (brush != null) {
            // A brush configures the paint itself from alpha and the scope's size. Without one,
            // the shader is removed, the colour is reset to ColorDefaults.defaultColor and alpha
            // is compared on the 0 to 1 scale; for example, native alpha 128 reads as about 0.502.
            brush.applyTo(alpha, size, p)
        } else {
            // ensure reset of paint properties if reusing cached pens/fills
            if (p.shader as Shader? != null) {
                p.setShader(null)
            }
            if (!PackedValues.areEqual(SerializationHelper.colorToLong(nativePaint.color), ColorDefaults.defaultColor)) {
                p.setColor(ColorDefaults.defaultColor)
            }
            if (nativePaint.alpha / 255.0f != alpha) {
                p.setAlpha(alpha)
            }
        }
        if (p.colorFilter != colorFilter) {
            p.setColorFilter(colorFilter)
        }
        if (p.blendMode != blendMode) {
            p.setBlendMode(blendMode)
        }
        // isFilterBitmap maps to 1 when on and 0 when off, and that value is compared with the
        // requested quality, so only these two states are distinguished.
        val quality = if (nativePaint.isFilterBitmap) 1 else 0
        if (quality != filterQuality) {
            p.setFilterQuality(filterQuality)
        }
        return p
    }

    companion object {
        @JvmStatic
        fun applyFillPaint(scope: PaintDrawScope, color: Long, style: CoreUtils, alpha: Float, colorFilter: ColorFilter?, blendMode: Int): Paint2 {
            val p = scope.paintFor(style)
            val nativePaint = p.nativePaint as Paint

            // Alpha is multiplied into the colour's own alpha rather than replacing it: a colour
            // at alpha 0.8 drawn with alpha 0.5 ends up at 0.4. An alpha of exactly 1 keeps the
            // colour as it is.
            val colorWithAlpha = if (alpha == 1f) color else ColorDefaults.colorWithAlpha(
                ColorDefaults.alphaOf(color) * alpha,
                color,
            )
            if (!PackedValues.areEqual(SerializationHelper.colorToLong(nativePaint.color), colorWithAlpha)) {
                p.setColor(colorWithAlpha)
            }
            // Clears any shader that an earlier brush draw left on the shared paint, since a solid
            // colour is being drawn.
            if (p.shader as Shader? != null) {
                p.setShader(null)
            }
            if (p.colorFilter != colorFilter) {
                p.setColorFilter(colorFilter)
            }
            if (p.blendMode != blendMode) {
                p.setBlendMode(blendMode)
            }

            if (!nativePaint.isFilterBitmap) {
                p.setFilterQuality(1)
            }

            return p
        }
    }
}
