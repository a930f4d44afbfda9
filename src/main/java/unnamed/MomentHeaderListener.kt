package unnamed

import android.graphics.ImageDecoder
import kotlin.jvm.internal.Ref

/**
 * Sizes a moment picture while it is decoded: with a maximum dimension the longer side is scaled
 * down to it (never up), otherwise the sample size worked out from the bounds is used. Decodes to
 * software memory so the bitmap can be compressed afterwards.
 */
class MomentHeaderListener(
    private val maxDimension: Int?,
    private val sampleSize: Ref.IntRef,
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        val width = info.size.width
        val height = info.size.height
        if (maxDimension != null) {
            val longer = maxOf(width, height)
            if (longer > maxDimension) {
                val scale = maxDimension.toFloat() / longer
                decoder.setTargetSize(maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()))
            }
        } else {
            decoder.setTargetSampleSize(sampleSize.element)
        }
    }
}
