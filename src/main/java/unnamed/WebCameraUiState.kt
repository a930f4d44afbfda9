/*
 * Immutable camera screen state holding the session id, request, phase, and an optional output
 * file and upload progress; @JvmField exposes the first four to Java as fields without getters.
 */
package unnamed

import java.io.File

data class WebCameraUiState(
    @JvmField internal val sessionId: Long,
    @JvmField internal val request: CameraRequest,
    @JvmField internal val phase: CameraPhase,
    @JvmField internal val outputFile: File? = null,
    internal val progress: UploadProgress? = null
)
