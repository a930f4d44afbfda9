package unnamed

// Compose pointer-input types that unnamed files name without an import.
typealias AwaitPointerEventScope = androidx.compose.ui.input.pointer.AwaitPointerEventScope
typealias PointerEventPass = androidx.compose.ui.input.pointer.PointerEventPass
