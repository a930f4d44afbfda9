/*
 * Holds an optional legacy VapLayout and an optional content size given as a pair of Ints.
 */
package unnamed

data class VapPlaybackInfo(
    val legacyLayout: VapLayout?,
    val contentSize: Pair<Int, Int>?,
)
