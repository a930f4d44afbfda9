package unnamed

/**
 * The pointer change a drag node's canDrag filter is asked about (SliderNodeElement hands
 * SwitchedFunction1(28), "always true", to the node as canDrag, ahead of enabled, interaction source
 * and orientation).
 */
typealias FilterCandidate = androidx.compose.ui.input.pointer.PointerInputChange
