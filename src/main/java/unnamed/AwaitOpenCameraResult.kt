/*
 * Pairs a nullable PlaybackListener with a nullable CameraStateTracker, and either may be absent.
 */
package unnamed

data class AwaitOpenCameraResult(
    val cameraDeviceWrapper: PlaybackListener?,
    val androidCameraState: CameraStateTracker?,
)
