/*
 * A single Function1 whose behaviour is picked by caseIndex: some cases only cast the argument and
 * return Unit, others convert it, such as three numbers to a Vector3, an Int to a zero-padded
 * string, a byte to two hex digits, or a database connection to a yes/no query result. Indexes
 * with no branch here fall to the last one, which casts to Uri and tests for a non-blank string.
 */
package unnamed

import android.net.Uri
import java.io.File
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext

class SwitchedFunction1(
    private val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * A failed cast throws ClassCastException; for the cases that return Unit, the cast is their
     * whole effect.
     */
    override fun invoke(line: Any?): Any? = when (caseIndex) {
        0 -> {
            line as PropertyScope
            Unit
        }
        1 -> {
            line as PropertyScope
            Unit
        }
        2 -> {
            line as PropertyScope
            Unit
        }
        3 -> {
            line as PropertyScope
            Unit
        }
        4 -> {
            line as LoadedImage?
            Unit
        }
        5 -> {
            line as PropertyScope?
            Unit
        }
        // Cases 6, 10, 12, 13, 14, 19, 21, 22 and 27 are in SwitchedFunction1Cases.kt.
        7 -> {
            line as List<Number>
            // Reads only the first three elements; a shorter list throws
            // IndexOutOfBoundsException.
            Vector3(line[0].toFloat(), line[1].toFloat(), line[2].toFloat())
        }
        8 -> {
            // Null or blank input becomes unknown before encoding; for example, " a b " is trimmed
            // and encoded to a+b.
            val value = (line as String?)?.trim() ?: ""
            URLEncoder.encode(value.ifBlank { "unknown" }, "UTF-8")
        }
        9 -> {
            line as File
            // True when resolving the path changes nothing, as with no symlinks or . and ..
            // segments.
            line.canonicalFile == line.absoluteFile
        }
        11 -> (line as CoroutineContext.Element) as? DispatcherElement
        15 -> (line as Int).toString()
        16 -> (line as Int).toString().padStart(2, '0')
        17 -> (line as Int).toString().padStart(2, '0')
        18 -> if (line is Array<*>) {
            // Recurses for nested arrays, so arrayOf(1, arrayOf(2)) gives [1, [2]].
            line.joinToString(prefix = "[", postfix = "]") { SwitchedFunction1(18).invoke(it) as CharSequence }
        } else {
            line.toString()
        }
        20 -> {
            line as List<*>
            val count = line[0] as Int
            val fraction = line[1] as Float
            // The trailing lambda reads the third element each time it is invoked, not once here.
            PagedState(fraction, count) { line[2] as Int }
        }
        23 -> {
            val stmt = (line as DbConnection).prepare("""
        SELECT EXISTS(
            SELECT 1 FROM download_tasks
            WHERE status = 'FAILED' AND last_error_resumable = 1 AND last_error_code = 'NETWORK'
        )
        """
            )
            try {
                // EXISTS yields a single row holding 0 or 1; finally closes the statement even if
                // step or getLong throws.
                stmt.step() && stmt.getLong(0).toInt() != 0
            } finally {
                stmt.close()
            }
        }
        // Masking with 255 maps a negative byte into 0..255, so -1 gives ff and 10 gives 0a.
        24 -> ((line as Byte).toInt() and 255).toString(
            radix = 16
        ).padStart(
            length = 2,
            padChar = '0'
        )
        25 -> ((line as Byte).toInt() and 255).toString(
            radix = 16
        ).padStart(
            length = 2,
            padChar = '0'
        )
        26 -> ((line as Byte).toInt() and 255).toString(
            radix = 16
        ).padStart(
            length = 2,
            padChar = '0'
        )
        28 -> {
            line as FilterCandidate?
            true
        }
        else -> (line as Uri).toString().isNotBlank() == true
    }
}
