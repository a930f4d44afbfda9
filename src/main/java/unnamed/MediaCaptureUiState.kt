package unnamed

/** The capture screen's pinch scale waiting for the next frame; DispatchFunction1 case 1 hands it to the zoom callback once. */
class MediaCaptureUiState {
    @JvmField
    var pendingScale: Float = 0f
}
