package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Uploads the register form's avatar: [uploading] is true while an upload runs, and each finished
 * upload's URL is emitted on [uploadedUrls].
 */
class AlbumUploader(private val upload: suspend (java.io.File) -> String) {
    private val uploadingState = MutableStateFlow(false)
    val uploading: StateFlow<Boolean> = uploadingState.asStateFlow()
    private val urls = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val uploadedUrls: SharedFlow<String> = urls.asSharedFlow()

    suspend fun uploadAvatar(file: java.io.File): Result<String> {
        uploadingState.value = true
        return try {
            runCatching { upload(file) }.onSuccess { urls.emit(it) }
        } finally {
            uploadingState.value = false
        }
    }
}
