package unnamed

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

// chathome: library names that the chat page's files read under R8 names.

/** foundation's LazyListState (ConditionalAction, DispatchTask2 case 12); `j()` is its layoutInfo. */
typealias qz4 = LazyListState
fun qz4.j(): LazyListLayoutInfo = layoutInfo

/** foundation's LazyListLayoutInfo: k visible items, l/m viewport start/end offset, n total item count. */
typealias hz4 = LazyListLayoutInfo
val hz4.k: List<LazyListItemInfo> get() = visibleItemsInfo
val hz4.l: Int get() = viewportStartOffset
val hz4.m: Int get() = viewportEndOffset
val hz4.n: Int get() = totalItemsCount

/** foundation's LazyListItemInfo: a index, j key, m offset, n size. */
typealias iz4 = LazyListItemInfo
val iz4.a: Int get() = index
val iz4.j: Any get() = key
val iz4.m: Int get() = offset
val iz4.n: Int get() = size
