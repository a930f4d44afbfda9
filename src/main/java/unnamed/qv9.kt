package unnamed

// Compose foundation's WindowInsets under its R8 name.
typealias qv9 = androidx.compose.foundation.layout.WindowInsets
