/*
 * Builds a download task row, stores it as queued and then starts it, and also forwards an
 * image-upload confirmation to the upload service. The enqueue path converts the request, saves a
 * row and hands the saved row to the owner.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class DownloadEnqueueContinuation {

    suspend fun enqueue(owner: SuspendOwner, state: DownloadRequest, result: Long): Any? {
        val request = SuspendOwner.toTaskRequest(state)
        val store = owner.taskStore
        val path = request.file.path
        // The row records the final path plus a sibling path ending in ".part", starts as QUEUED
        // with zero progress, and stores the headers as a JSON object string.
        val row = DownloadRow(
            generateId(),
            request.url,
            request.dedupeKey,
            request.resourceId,
            path,
            request.file.path + ".part",
            kindName(request.kind),
            DownloadStatus.QUEUED.name,
            0L,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            result,
            result,
            null,
            request.group,
            Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), request.headers),
            request.priority.name,
        )
        // The insert runs on the store's own dispatcher, and startTask gets the row that
        // insertTask returned, not the local one.
        val inserted = withContext(store.dispatcher) { store.insertTask(row) }
        return owner.startTask(inserted, request, result)
    }

    /**
     * Wraps the arguments in a ConfirmUploadBody in this order and returns the service call's
     * result directly.
     */
    suspend fun confirmUpload(owner: FileUploader, state: MediaType2, result: String, sizeHint: Long, headers: String) =
        owner.uploadService.confirmImageUpload(ConfirmUploadBody(state, result, sizeHint, headers))
}
