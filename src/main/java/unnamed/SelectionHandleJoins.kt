@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset

/** Compose's selection-handle semantics value for Java callers, the position as its packed Offset. */
object SelectionHandleJoins {
    @JvmStatic
    fun handleInfo(handle: Handle, position: Long, anchor: SelectionHandleAnchor, visible: Boolean): SelectionHandleInfo =
        SelectionHandleInfo(handle, Offset(position), anchor, visible)

    /** The cursor handle's drawWithCache size, as its packed Size. */
    @JvmStatic
    fun size(scope: CacheDrawScope): Long = scope.size.packedValue
}
