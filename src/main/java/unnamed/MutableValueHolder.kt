package unnamed

import androidx.compose.runtime.MutableState

/** Compose's MutableState under the name the gesture and repeat callers use for an updated-state holder. */
typealias MutableValueHolder = MutableState<Any?>
