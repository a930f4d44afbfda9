/*
 * Keeps at most one active gift preview: fetchGiftPreview replaces it, clearPreview tears it down,
 * and loadJob follows the token of the published state to download or clean up files. A collector
 * on the current user clears the preview once the user becomes null, but only after a preview has
 * been requested.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns the gift preview download and the preview state shown to the viewer.
 */
class GiftPreviewViewModel(
    context: Context,
    val repository: FileStore
) : BaseViewModel() {
    /**
     * Stays false until a non-null preview is requested, so a null user before then does not
     * trigger a clear.
     */
    var isStarted = false
    var activePreview: GiftPreviewState? = null
    val downloader = ResourceCache(context, repository)
    val _previewState = MutableStateFlow<GiftPreviewState?>(null)
    val previewState = ReadOnlyStateFlow(_previewState)
    val loadJob = PreviewLoader(viewModelScope) {
        // distinctUntilChanged skips repeated tokens, and collectLatest cancels the running
        // ensurePreview when a new token arrives.
        previewState.map { it?.token }.distinctUntilChanged().collectLatest { token ->
            if (token == null) downloader.cleanUp()
            else try {
                downloader.ensurePreview(token)
            } catch (error: CancellationException) {
                // Cancellation is rethrown so collectLatest can stop this block; any other failure
                // only cleans up.
                throw error
            } catch (error: Throwable) {
                downloader.cleanUp()
            }
        }
    }

    init {
        viewModelScope.launch {
            repository.currentUserId.collect {
                if (isStarted && it == null) clearPreview()
            }
        }
    }

    override fun onCleared() {
        loadJob.cancel()
        clearPreview()
    }

    /**
     * Loads the preview on the main thread; if cancelled, the partly prepared preview is released before rethrowing.
     */
    suspend fun fetchGiftPreview(p: PreviewGiftEffect?): Any? {
        // Holds this call's preview so the cancel path can tell it apart from one set by a later
        // call.
        var preview: GiftPreviewState? = null
        try {
            return withContext(Dispatchers.Main.immediate) {
                clearPreview()
                if (p == null) return@withContext null
                isStarted = true
                val state = downloader.preparePreview(p)
                preview = state
                activePreview = state
                _previewState.value = state
                state
            }
        } catch (error: CancellationException) {
            // NonCancellable lets this cleanup run even though the caller is already cancelled;
            // the identity check leaves a newer preview alone.
            withContext(NonCancellable + Dispatchers.Main.immediate) {
                if (preview != null && activePreview === preview) clearPreview()
            }
            throw error
        }
    }

    /**
     * Drops the active preview, cancels its download and deletes its local file.
     */
    fun clearPreview() {
        val previous = activePreview
        activePreview = null
        _previewState.value = null
        // activePreview and the flow are reset first, then the old preview is marked failed, its
        // download cancelled and its file deleted; a null previous skips all three steps.
        previous?.failure = PreviewError("CANCELLED", "Gift preview was replaced or closed")
        previous?.downloadJob?.cancel(null)
        previous?.previewFile?.delete()
    }
}
