/*
 * Holds the optional request settings that were set explicitly, with value equality over its eight
 * fields. hashCode and toString also fold in constant parts, a shared default image factory used
 * three times and fixed null entries, so their output has a shape with more fields than the class
 * stores.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DefinedRequestOptions(
    val interceptorContext: CoroutineContext?,
    val fetcherContext: CoroutineContext?,
    val decoderContext: CoroutineContext?,
    val memoryCachePolicy: CachePolicy?,
    val diskCachePolicy: CachePolicy?,
    val sizeResolver: SizeResolver?,
    val scale: Scale?,
    val precision: Precision?
) {
    /**
     * Two instances are equal when all eight nullable fields are equal; two nulls count as equal,
     * and the constants mixed into hashCode play no part here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefinedRequestOptions) return false
        return interceptorContext == other.interceptorContext &&
                fetcherContext == other.fetcherContext &&
                decoderContext == other.decoderContext &&
                memoryCachePolicy == other.memoryCachePolicy &&
                diskCachePolicy == other.diskCachePolicy &&
                sizeResolver == other.sizeResolver &&
                scale == other.scale &&
                precision == other.precision
    }

    // fileSystem and networkCachePolicy are always null; the three image factories are always the default one.
    override fun hashCode(): Int {
        val factory = DefaultImageFactory.INSTANCE
        var result = interceptorContext?.hashCode() ?: 0
        result = result * 31 + (fetcherContext?.hashCode() ?: 0)
        result = result * 31 + (decoderContext?.hashCode() ?: 0)
        result = result * 31 + (memoryCachePolicy?.hashCode() ?: 0)
        result = result * 31 + (diskCachePolicy?.hashCode() ?: 0)
        // Multiplying by 961 (31 × 31) is the same as folding in one zero term before the first
        // factory hash. Every instance adds the same factory terms, so hashes differ only through
        // the eight fields, which keeps hashCode consistent with equals.
        result = result * 961 + factory.hashCode()
        result = result * 31 + factory.hashCode()
        result = result * 31 + factory.hashCode()
        result = result * 31 + (sizeResolver?.hashCode() ?: 0)
        result = result * 31 + (scale?.hashCode() ?: 0)
        result = result * 31 + (precision?.hashCode() ?: 0)
        return result
    }

    /**
     * The constant parts are printed as fixed null entries, and the same factory is printed three
     * times.
     */
    override fun toString(): String {
        val factory = DefaultImageFactory.INSTANCE
        return "Defined(fileSystem=null, interceptorCoroutineContext=" + interceptorContext +
                ", fetcherCoroutineContext=" + fetcherContext +
                ", decoderCoroutineContext=" + decoderContext +
                ", memoryCachePolicy=" + memoryCachePolicy +
                ", diskCachePolicy=" + diskCachePolicy +
                ", networkCachePolicy=null, placeholderFactory=" + factory +
                ", errorFactory=" + factory +
                ", fallbackFactory=" + factory +
                ", sizeResolver=" + sizeResolver +
                ", scale=" + scale +
                ", precision=" + precision + ")"
    }
}
