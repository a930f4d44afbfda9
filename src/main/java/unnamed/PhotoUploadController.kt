/*
 * Manages an album of at most nine photos. Picked content URIs first become placeholder items in
 * _uiState, then upload one by one in the view model scope, and each is either replaced with the
 * server result or removed. Each placeholder is matched to its upload by clientId, the URI string.
 * Messages for the user go out as one-shot events on events.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalriren.lito.R
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhotoUploadController(
    val uploader: AccountRepository,
    val context: Context
) : ViewModel() {
    val _uiState = MutableStateFlow(PhotoProcessingState())
    var photos: List<*>? = null
    val uiState: StateFlow<PhotoProcessingState> = _uiState.asStateFlow()
    /**
     * A buffer of one lets tryEmit in showMessage return without suspending; a message is dropped
     * if that buffer is already full.
     */
    val _events = MutableSharedFlow<ShowToast2>(extraBufferCapacity = 1)
    val events: SharedFlow<ShowToast2> = _events.asSharedFlow()
    val displayNames = linkedMapOf<String, String>()

    fun addPhotos(uris: List<Uri>) {
        val currentState = _uiState.value
        // A new batch is refused while uploading or processing, so a second upload loop cannot
        // start here while one is running.
        if (currentState.isUploading || currentState.isProcessing) {
            showMessage(message = "The photo is being processed, please wait a moment.")
            return
        }

        val newUris = uris.asSequence()
            .filter { uri -> uri.scheme == "content" }
            .distinct()
            .toList()
        if (newUris.isEmpty()) {
            return
        }

        // At most 9 photos, placeholders excluded
        val usedSlots = _uiState.value.items.count { photo -> !photo.isPlaceholder }
        // Example: with seven non-placeholder items and four new URIs, availableSlots is 2, so two
        // are added and the limit message is shown.
        val availableSlots = 9 - usedSlots
        if (availableSlots <= 0) {
            // A full album returns without any message.
            return
        }

        val acceptedUris = newUris.take(availableSlots)
        // Placeholders get an empty url and the URI string as clientId; isUploading is set here,
        // before the coroutine starts, so the guard above already sees it.
        _uiState.update { current ->
            current.copy(
                items = current.items + acceptedUris.map { uri ->
                    PhotoItem(
                        url = "",
                        clientId = uri.toString()
                    )
                },
                isUploading = true
            )
        }
        viewModelScope.launch {
            // Uploads run strictly one after another with a 500 ms pause between them; isUploading
            // clears only after the last one finishes.
            acceptedUris.forEachIndexed { index, uri ->
                if (index > 0) {
                    kotlinx.coroutines.delay(500)
                }
                uploadAlbumImage(uri)
            }
            _uiState.update { it.copy(isUploading = false) }
        }
        // This message is sent right away, before any upload completes.
        if (newUris.size > acceptedUris.size) {
            showMessage(message = "You can upload up to 9 photos")
        }
    }

    /**
     * Copies the picked content into a temporary cache file and uploads it; on success the
     * placeholder is swapped for the server photo, on any failure it is removed and a message
     * explains why.
     */
    suspend fun uploadAlbumImage(uri: Uri) {
        var file: File? = null
        try {
            file = File.createTempFile("album_image_", ".tmp", context.cacheDir)
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: throw IOException("Cannot read the selected album photo")

            // Stops before the network call if the coroutine was cancelled during the copy.
            coroutineContext.ensureActive()
            val result = uploader.loadFile(file)
            val uploadedPhoto = result.getOrNull()
            val serverUrl = uploadedPhoto?.url?.takeUnless { it.isBlank() }
            // A failed result and a success with a blank or missing url are handled the same way.
            if (uploadedPhoto == null || serverUrl == null) {
                removePhoto(clientId = uri.toString())
                val message = result.exceptionOrNull()?.message
                    ?: resolveString(R.string.me_follow_toast1, null)
                showMessage(message = message)
            } else {
                updatePhoto(clientId = uri.toString(), uploadedPhoto = uploadedPhoto)
            }
        } catch (cancelled: CancellationException) {
            file?.delete()
            throw cancelled
        } catch (t: Exception) {
            removePhoto(clientId = uri.toString())
            showMessage(
                message = t.message ?: resolveString(R.string.me_follow_toast1, null)
            )
        } finally {
            file?.delete()
        }
    }

    fun removePhoto(clientId: String) {
        _uiState.update { current ->
            current.copy(
                items = current.items.filterNot { photo -> photo.clientId == clientId }
            )
        }
    }

    fun updatePhoto(clientId: String, uploadedPhoto: PhotoInfo) {
        // A blank url leaves the state untouched; a non-blank display name is also stored in
        // displayNames under that url.
        val photoUrl = uploadedPhoto.url?.takeUnless { it.isBlank() } ?: return
        val updatedDisplayName = uploadedPhoto.displayName.takeUnless { it.isBlank() }
        if (updatedDisplayName != null) {
            displayNames[photoUrl] = updatedDisplayName
        }
        _uiState.update { current ->
            current.copy(
                items = current.items.map { photo ->
                    if (photo.clientId == clientId) {
                        photo.copy(
                            url = photoUrl,
                            displayName = uploadedPhoto.displayName,
                            isUploading = false
                        )
                    } else {
                        photo
                    }
                }
            )
        }
    }

    fun showMessage(message: String) {
        _events.tryEmit(ShowToast2(message = message))
    }
}
