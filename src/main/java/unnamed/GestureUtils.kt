package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

/** Rect helpers whose real members Java cannot name (value-class arguments and results are mangled). */
object GestureUtils {
    /** Rect(offset, size) from the packed offset and packed size. */
    @JvmStatic fun combine(offset: Long, size: Long): Rect = Rect(Offset(offset), Size(size))

    /** Rect.center as the packed offset. */
    @JvmStatic fun center(rect: Rect): Long = rect.center.packedValue
}
