/*
 * Tracks the image URIs picked for a post, uploads each one and publishes which are finished and
 * which are still pending. enqueue drops duplicates and blanks, caps the queue at nine and emits
 * ImageLimitReached when URIs are left out. It then starts one upload job per URI. Each finished
 * upload stores its size and republishes the state, which publishState splits into sized images
 * and pending URIs. A collector started in init hands each new images list to storage.preload, and
 * collectLatest cancels a preload still running. cancelAll stops every job and empties both the
 * queue and the state.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ImagePreloadManager(
    private val storage: ImageUploader,
) : ViewModel() {

    /**
     * Entries with a null size are still uploading; the order here is the order the images are
     * shown in.
     */
    private val queuedUrls = mutableListOf<CreateMomentImage>()
    private val jobs = mutableMapOf<String, Job>()

    private val stateFlow = MutableStateFlow(
        CreateMomentUiState(
            content = "",
            images = emptyList(),
            maxContentLength = 300,
            maxImageSizeBytes = 5242880L,
            pendingImageUris = emptySet(),
        )
    )
    val stateView: StateFlow<CreateMomentUiState> = stateFlow.asStateFlow()

    /**
     * The single buffered slot lets the non-suspending enqueue emit with tryEmit; with no
     * collector the event is dropped, since there is no replay.
     */
    private val requests = MutableSharedFlow<ImageLimitReached>(extraBufferCapacity = 1)
    val requestView: SharedFlow<ImageLimitReached> = requests.asSharedFlow()

    init {
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            stateFlow.collectLatest { state ->
                storage.preload(state.images)
            }
        }
    }

    fun enqueue(uris: List<String>) {
        // URIs already in the queue are skipped, so re-picking an image never queues it twice.
        val pendingSet = uris.distinct().filter { uri ->
            uri.isNotBlank() && queuedUrls.none { it.uri == uri }
        }
        // At most 9 images can be queued at once
        val remaining = 9 - queuedUrls.size
        // For example, 7 queued and 4 new URIs leave room for 2, so the event fires and only the
        // first 2 are taken.
        if (pendingSet.size > remaining) requests.tryEmit(ImageLimitReached)
        val selected = pendingSet.take(remaining)

        selected.map { uri ->
            CreateMomentImage(null, uri)
        }.toCollection(queuedUrls)
        // Publishing before the uploads start shows the new URIs as pending straight away.
        publishState()

        selected.forEach { uri ->
            val job = viewModelScope.launch(start = CoroutineStart.LAZY) {
                // The upload answers the picture's size, which moves its entry from pending to the images.
                val size = storage.upload(uri)
                queuedUrls.replaceAll { if (it.uri == uri) CreateMomentImage(size, uri) else it }
                publishState()
            }
            jobs[uri] = job
            // The job is started lazily so it is in jobs before its body can run.
            job.start()
        }
    }

    fun cancelAll() {
        // The values are copied first so that cancelling does not iterate the live map.
        jobs.values.toList().forEach { it.cancel() }
        jobs.clear()
        queuedUrls.clear()
        // Content is cleared too, while the length and size limits stay as they were.
        stateFlow.update {
            it.copy(
                content = "",
                images = emptyList(),
                pendingImageUris = emptySet()
            )
        }
    }

    private fun publishState() {
        val images = queuedUrls.filter { it.originalSizeBytes != null }
        val pendingImageUris = queuedUrls
            .filter { it.originalSizeBytes == null }
            .mapTo(mutableSetOf()) { it.uri }
        stateFlow.update {
            it.copy(
                images = images,
                pendingImageUris = pendingImageUris,
            )
        }
    }
}
