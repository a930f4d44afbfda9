package unnamed

/**
 * The tap position handed to a detectTapGestures onTap callback (PointerHandler kind 0 passes
 * SwitchedFunction1(4) as onTap).
 */
typealias LoadedImage = androidx.compose.ui.geometry.Offset
