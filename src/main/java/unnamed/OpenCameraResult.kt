/*
 * Holds an opened camera state or an error code, both null by default.
 */
package unnamed

data class OpenCameraResult(
    val cameraState: OpenedCameraState? = null,
    val errorCode: CameraErrorCode? = null
)
