@file:Suppress("ClassName")
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

/** TextRange's members on its packed long (start in the high 32 bits, end in the low) under the shrunk holder's name. */
object o09 {
    private fun start(range: Long): Int = (range shr 32).toInt()
    private fun end(range: Long): Int = (range and 0xFFFFFFFFL).toInt()
    /** TextRange.length. */
    @JvmStatic fun d(range: Long): Int = e(range) - f(range)
    /** TextRange.max. */
    @JvmStatic fun e(range: Long): Int = maxOf(start(range), end(range))
    /** TextRange.min. */
    @JvmStatic fun f(range: Long): Int = minOf(start(range), end(range))
}

typealias pz8 = TextFieldValue
val TextFieldValue.a: AnnotatedString get() = annotatedString
/** The selection as a packed TextRange. */
val TextFieldValue.b: Long get() = (selection.start.toLong() shl 32) or (selection.end.toLong() and 0xFFFFFFFFL)
val AnnotatedString.b: String get() = text
