package unnamed

import java.io.File

/**
 * A new state has no outputFile or progress until they are set.
 */
internal data class WebCameraUiState(
    internal val sessionId: Long,
    internal val request: CameraRequest,
    internal val phase: CameraPhase,
    internal val outputFile: File? = null,
    internal val progress: UploadProgress? = null
)
