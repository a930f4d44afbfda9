@file:Suppress("ClassName")
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/** TextLayoutResult under its shrunk name. */
typealias d09 = TextLayoutResult

/** getOffsetForPosition(position): the character offset at a position packed as an Offset's raw long. */
fun TextLayoutResult.h(position: Long): Int = getOffsetForPosition(Offset(position))
