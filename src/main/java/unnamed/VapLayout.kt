package unnamed

/**
 * The layout a VAP animation file describes in its older form (where the alpha half sits beside
 * the colour half); VapPlaybackInfo keeps it when present. AnimViewHolder maps each to a VAP video
 * mode.
 */
enum class VapLayout {
    ALPHA_LEFT,
    ALPHA_RIGHT,
    ALPHA_TOP,
    ALPHA_BOTTOM,
}
