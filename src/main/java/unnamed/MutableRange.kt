/*
 * Holds an annotation's item, start and tag while its end is still open, then builds a Compose
 * AnnotatedString range, with an unset end becoming the given length.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString.Range

data class MutableRange(
        val item: Any?,
        val start: Int,
        var end: Int = Int.MIN_VALUE,
        val tag: String = ""
) {
    fun build(length: Int): Range<Any?> {
        val realEnd = if (end == Int.MIN_VALUE) length else end

        check(realEnd != Int.MIN_VALUE) {
            "Item.end should be set first"
        }

        return Range(item, start, realEnd, tag)
    }
}
