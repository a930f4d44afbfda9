package unnamed

/**
 * The layout a VAP animation file describes in its older form; VapPlaybackInfo keeps it when present.
 */
interface VapLayout
