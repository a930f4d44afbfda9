package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The semantics block's receiver: callers write `set(key, value)` on it. */
typealias PropertyReceiver = SemanticsPropertyReceiver
