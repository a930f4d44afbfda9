package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** SwitchedFunction1's name for the semantics block's receiver (PropertyReceiver elsewhere). */
typealias PropertyScope = SemanticsPropertyReceiver
