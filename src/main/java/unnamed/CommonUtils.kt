package unnamed

/** Helpers shared across screens (only the members their callers use). */
object CommonUtils {
    /**
     * The number of UTF-16 chars that the first [codePoints] code points of [text] from [start] take,
     * never reaching past [end].
     */
    @JvmStatic
    fun countUtf16ForCodePoints(text: CharSequence, start: Int, end: Int, codePoints: Int): Int {
        var index = start
        var counted = 0
        while (index < end && counted < codePoints) {
            index += Character.charCount(Character.codePointAt(text, index))
            counted++
        }
        return minOf(index, end) - start
    }
}
