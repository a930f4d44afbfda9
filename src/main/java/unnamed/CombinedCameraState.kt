/*
 * Pairs a camera state with an error, which is null when there is none.
 */
package unnamed

internal data class CombinedCameraState(
    val state: CameraState,
    val error: CameraError? = null,
)
