/*
 * Tracks file uploads, runs them as coroutines and reports their progress either as bus events or
 * as a snapshot object passed to onUpdate. A caller registers a task, then launchUpload runs
 * runUpload for a batch or processSingleFile for one file. Both pick files through remote, read
 * them through fileReader and send them through uploadService. Progress flows from the service
 * callback into updateItem or sendStatus, which throttle it and build the JSON payload. The shared
 * maps are guarded by one lock, and a task can report only while it is the exact entry registered
 * under its uploadId.
 */
package unnamed

import android.net.Uri
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive

class UploadManager(
    private val scope: ContextHolder2,
    private val remote: FilePickerController,
    private val fileReader:ContextFileLoader,
    private val uploadService: UploadApi,
    private val eventBus: (String, JsonElement) -> Unit,
    private val onUpdate: (JsonObject?) -> Unit,
    val config: () -> Boolean
) {

    /**
     * Guards activeUploads, usedGroupIds and pendingResults; every access to these maps in this
     * class happens inside synchronized(lock).
     */
    private val lock = Any()
    /**
     * Registered tasks by uploadId. Progress methods compare against this entry by identity, so a
     * task that was removed or replaced stops emitting.
     */
    private val activeUploads = mutableMapOf<String, UploadTask>()
    /**
     * Claimed group ids; only clearAll removes entries, so until then a group id can be registered
     * once.
     */
    private val usedGroupIds = mutableSetOf<String>()
    /**
     * Latest non-event payload per upload. Kotlin's mutableMapOf keeps insertion order, so
     * removing before putting moves the entry to the end, and lastOrNull then yields the most
     * recently updated upload.
     */
    private val pendingResults = mutableMapOf<String, JsonObject>()

    /**
     * Looks the task up under the lock, but flags and cancels it outside the lock. The flag is set
     * before the job is cancelled, so the catch blocks in runUpload and processSingleFile see
     * cancelled as true and report a user cancel. Unknown ids are ignored.
     */
    fun cancelUpload(uploadId: String) {
        val task = synchronized(lock) {
            activeUploads[uploadId]
        }

        if (task != null) {
            task.cancelled = true
            task.job?.cancel(CancellationException("Upload cancelled"))
        }
    }

    /**
     * Emits every item of a batch at once. updateItem calls this while already holding the lock;
     * JVM monitors are reentrant, so the nested synchronized does not block. lastSent is stamped
     * first, so updateItem's 150 ms window counts from this emit.
     */
    fun sendProgress(task: MultiUploadTask) {
        synchronized(lock) {
            if (activeUploads[task.uploadId] !== task) return
            task.lastSent = System.nanoTime()
            val items = task.items.values.map { it.toJsonObject() }
            val itemsJs = JsonArray(items)
            // The group id, when set, is what the caller sees as the upload id.
            val uploadId = task.groupId ?: task.uploadId

            if(task.mode == UploadMode.EVENT) {
                // EVENT mode sends only the bare item array, with no upload id or current item.
                eventBus("filesUploadProgress",itemsJs)
            }else {
                val fields = LinkedHashMap<String, JsonElement>()
                fields["uploadId"] = JsonPrimitive(uploadId)
                task.currentItemId?.let { fields["currentItemId"] = JsonPrimitive(it) }
                fields["items"] = itemsJs
                val result = JsonObject(fields)
                pendingResults.remove(task.uploadId)
                pendingResults[task.uploadId] = result
                onUpdate(result)
            }
        }
    }

    /**
     * Replaces the item's entry with the new phase and byte counts. The fileName is carried over
     * from the previous entry because the progress callback does not supply one.
     */
    fun updateItem(
        task: MultiUploadTask,
        itemId: String,
        phase: UploadPhase,
        uploadProgress: Long?,
        downloadProgress: Long?
    ) {
        synchronized(lock) {
            if (activeUploads[task.uploadId] !== task) return

            val uploadId = task.groupId ?: task.uploadId
            val sameCurrent = task.currentItemId == itemId
            task.currentItemId = itemId
            val previousPhase = task.items[itemId]?.phase
            val phaseChanged = previousPhase != phase
            val fileName = task.items[itemId]?.fileName
            task.items[itemId] = WebUploadProgress(
                uploadId, itemId, phase, uploadProgress, downloadProgress,fileName
            )

            // Emit on a native item switch or a phase change, otherwise at most every 150 ms.
            val shouldEmit =
                (task.mode == UploadMode.NATIVE && !sameCurrent) || phaseChanged || System.nanoTime() - task.lastSent >= 150_000_000L
            // For example, a same-phase update 90 ms after the last emit is stored in items but
            // not sent; it goes out with the next emit, since sendProgress sends all items.
            if (shouldEmit) sendProgress(task)
        }
    }

    /**
     * Reports one file's status. Unlike updateItem, a throttled update is dropped entirely.
     * task.phase only advances when something is sent, so a later phase change always passes the
     * check.
     */
    fun sendStatus(
        task: SingleUploadTask,
        phase: UploadPhase,
        uploadProgress: Long? = null,
        downloadProgress: Long? = null,
        fileName: String? = null
    ) {
        synchronized(lock) {
            if (activeUploads[task.uploadId] !== task) return

            val nowNs = System.nanoTime()

            // Same phase within 150 ms is throttled.
            if (task.phase == phase && nowNs - task.lastSent < 150_000_000L) return

            task.phase = phase
            task.lastSent = nowNs
            val uploadId = task.groupId ?: task.uploadId

            // itemId is null because a single upload has no items; the payload carries the file
            // name passed in.
            val value = WebUploadProgress(uploadId, null, phase, uploadProgress, downloadProgress,fileName).toJsonObject()

            if(task.mode== UploadMode.EVENT) {
                eventBus("fileUploadProgress", value)
            }else {
                pendingResults.remove(task.uploadId)
                pendingResults[task.uploadId] = value
                onUpdate(value)
            }
        }
    }

    /**
     * The work job is created lazily, so task.job is set before function() can begin, and
     * cancelUpload can reach the job from its first step.
     */
    fun launchUpload(task: UploadTask, result: CompletableResult<*>, function: suspend () -> Unit) {
        val job = scope.asyncCoroutineWithDefaults(CoroutineStartMode.LAZY) { function() }

        task.job = job

        // The waiter starts undispatched, so it runs on the caller's thread up to its first
        // suspension before the work job is started.
        val wait = scope.asyncCoroutineWithDefaults(CoroutineStartMode.UNDISPATCHED) {
            task.waitFor(result,job,this@UploadManager)
        }

        // When the work job ends for any reason, the waiter is cancelled along with it.
        job.invokeOnCompletion { wait.cancel() }

        job.start()
    }

    /**
     * Rejects a duplicate uploadId or an already claimed group id with the same message. Both are
     * claimed only on success. Progress methods ignore unregistered tasks, so this precedes
     * launchUpload.
     */
    fun registerUpload(task: UploadTask) {
        synchronized(lock) {
            if (activeUploads.containsKey(task.uploadId)) {
                throw IllegalArgumentException("uploadId is already used in this document")
            }

            if (task.groupId != null && usedGroupIds.contains(task.groupId)) {
                throw IllegalArgumentException("uploadId is already used in this document")
            }

            task.groupId?.let { usedGroupIds.add(it) }
            activeUploads[task.uploadId] = task
        }
    }

    /**
     * Removes the entry only if it is this very task, so a late call from an older task cannot
     * drop a newer one with the same id. For NATIVE tasks, onUpdate then receives the most recent
     * remaining snapshot, or null when none is left. The group id stays claimed.
     */
    fun unregisterUpload(task: UploadTask) {
        synchronized(lock) {
            if (activeUploads[task.uploadId] === task) {
                activeUploads.remove(task.uploadId)
                if(task.mode==UploadMode.NATIVE) {
                    pendingResults.remove(task.uploadId)
                    onUpdate(pendingResults.values.lastOrNull())
                }
            }
        }
    }

    /**
     * Snapshots and empties all state under the lock, then cancels outside it. The maps are
     * already empty, so the unregisterUpload calls in the upload finally blocks find no entry and
     * send nothing. The single onUpdate(null) at the end clears the reported state.
     */
    fun clearAll() {
        val pending: List<UploadTask>

        synchronized(lock) {
            pending = activeUploads.values.toList()
            activeUploads.clear()
            usedGroupIds.clear()
            pendingResults.clear()
        }

        for (task in pending) {
            // With cancelled false, the catch blocks take their last branch and cancel the result
            // instead of reporting a user cancel.
            task.cancelled = false
            val cause = CancellationException("Document changed")
            task.job?.cancel(cause)

            if (task is SingleUploadTask) task.result.cancel(cause)
            else if (task is MultiUploadTask) task.result.cancel(cause)
        }

        onUpdate(null)
    }

    /**
     * Runs a batch: it validates the group, picks up to 50 files, lists them all as PREPARING,
     * then uploads them one after another. uploadFile turns per-item failures into failed entries,
     * so the batch ends early only on cancellation, timeout, an empty pick or an error thrown
     * outside uploadFile. The finally unregisters the task on every path.
     */
    suspend fun runUpload(task: MultiUploadTask, request: UploadRequest) {
        val uploadedFiles = mutableListOf<UploadFileResult>()
        val itemIdAndUri = mutableListOf<Pair<String,Uri>>()
        try {
            if (request.group?.isBlank() == true) {
                throw IllegalArgumentException("group must not be blank")
            }

            val pickedUris = remote.pickFiles(UploadPlan(request.kind, request.types, min(request.count, 50)))

            if (pickedUris.isEmpty()) {
                throw CancelledException("USER_CANCELLED", "No file selected")
            }

            var counter = 0
            // The 50 cap is applied again to what the picker returned. For example, 60 returned
            // with count 80 keeps the first 50, with ids item-1 through item-50.
            val limit= if (request.count <= 50) request.count else 50

            itemIdAndUri += pickedUris.take(limit).map { "item-${++counter}" to it }

            // Resolve every display name first so the first progress report lists all items.
            for ((itemId, uri) in itemIdAndUri) {
                val items = task.items
                val uploadId = task.groupId ?: task.uploadId
                // The name is read on Dispatchers.IO, off the caller's dispatcher.
                val fileName = withContext(Dispatchers.IO) { fileReader.getDisplayName(uri) }
                items[itemId] = WebUploadProgress(
                    uploadId, itemId, UploadPhase.PREPARING, null, null,fileName
                )
            }
            task.currentItemId = itemIdAndUri.firstOrNull()?.first
            sendProgress(task)

            for ((itemId, uri) in itemIdAndUri) {
                // Cancellation is also checked here, so no further file is started once the flag
                // is set.
                if (task.cancelled) {
                    throw CancellationException("Upload cancelled")
                }
                uploadedFiles.add(uploadFile(task, request, itemId, uri))
                // A copy is stored after each file, so the cancel path knows how many files
                // finished.
                task.completedResults = ArrayList(uploadedFiles)
            }

            task.result.complete(UploadBatchResult(uploadedFiles))

        } catch (e: CancellationException) {
            // A timeout is also a CancellationException, so it is tested first and reported as
            // TIMEOUT.
            if (e is TimeoutCancellationException) {
                task.result.completeExceptionally(CancelledException("TIMEOUT", "Upload timed out"))
            } else if (task.cancelled) {
                // Report the items that were not reached as cancelled.
                val results = ArrayList(task.completedResults)
                // Example: with 5 items and 2 finished, drop(2) adds cancelled entries for item-3
                // to item-5, giving 5 results.
                for ((itemId, _) in itemIdAndUri.drop(results.size)) {
                    results.add(
                        UploadFileResult(
                            status = "cancelled",
                            name = task.items[itemId]?.fileName,
                            errorCode = "CANCELLED",
                            message = "Upload cancelled"
                        )
                    )
                }
                task.result.complete(UploadBatchResult(results))
            } else {
                // Cancellation without the flag, such as from clearAll, cancels the result with
                // the same cause.
                task.result.cancel(e)
            }
        } catch (error: CancelledException) {
            task.result.completeExceptionally(error)
        } catch (e: Throwable) {
            // Any other error, including the blank group check, is reported as UPLOAD_FAILED
            // without its own message.
            task.result.completeExceptionally(
                CancelledException("UPLOAD_FAILED", "File upload failed")
            )
        } finally {
            unregisterUpload(task)
        }
    }


    /**
     * Uploads one batch item and returns a result for it unless the coroutine is cancelled. Each
     * caught failure maps to a failed entry with an error code and the item's display name.
     * CancellationException is rethrown, so runUpload decides between timeout, cancel and abort.
     * The resolved file is cleaned up in finally whatever the outcome.
     */
    suspend fun uploadFile(task: MultiUploadTask, request: UploadRequest, itemId: String, uri: Uri): UploadFileResult {
        var prepared: ResolvedUploadFile? = null

        try {
            updateItem(task, itemId, UploadPhase.PREPARING, null, null)

            // The rejection is rethrown before the IOException branch so it keeps its own code;
            // other read errors become FILE_READ_FAILED.
            val resolved = try {
                fileReader.fetchResult(uri, request)
            } catch (e: UploadRejectedException) {
                throw e
            } catch (e: IOException) {
                throw UploadRejectedException("FILE_READ_FAILED", e.message ?: "Cannot read file")
            }
            prepared = resolved
            val file = resolved.file

            val uploadResult = uploadService.processAndUpload(
                file,
                when (request.kind) {
                    PayloadType.IMAGE -> UploadKind.IMAGE
                    PayloadType.VIDEO -> UploadKind.VIDEO
                    PayloadType.FILE -> UploadKind.FILE
                },
                request.group,
                request.maxSize,
                ({ progress: UploadProgress ->
                    updateItem(task, itemId, UploadPhase.values()[progress.phase.ordinal], progress.bytesSent, progress.bytesTotal)
                })
            ).getOrThrow()

            return UploadFileResult(
                status = "success",
                objectKey = uploadResult.objectKey,
                fileUrl = uploadResult.fileUrl,
                name = uploadResult.name,
                size = uploadResult.size,
                mimeType = uploadResult.mimeType
            )

        } catch (e: UploadRejectedException) {
            return UploadFileResult(
                status = "failed",
                name = task.items[itemId]?.fileName,
                errorCode = e.code,
                message = e.message
            )

        } catch (e: IOException) {
            return UploadFileResult(
                status = "failed",
                name = task.items[itemId]?.fileName,
                errorCode = "UPLOAD_FAILED",
                message = e.message
            )

        } catch (e: FileTooLargeException) {
            return UploadFileResult(
                status = "failed",
                name = task.items[itemId]?.fileName,
                errorCode = "FILE_TOO_LARGE",
                message = e.message
            )

        } catch (e: TypeNotAllowedException) {
            return UploadFileResult(
                status = "failed",
                name = task.items[itemId]?.fileName,
                errorCode = "TYPE_NOT_ALLOWED",
                message = e.message
            )

        } catch (e: FeatureUnavailableException) {
            // A fixed message replaces the exception's own message here.
            return UploadFileResult(
                status = "failed",
                name = task.items[itemId]?.fileName,
                errorCode = "FEATURE_UNAVAILABLE",
                message = "Upload unavailable"
            )

        } catch (e: CancellationException) {
            throw e

        } catch (e: Throwable) {
            return UploadFileResult(
                status = "failed",
                name = task.items[itemId]?.fileName,
                errorCode = "UPLOAD_FAILED"
            )

        } finally {
            prepared?.cleanup()
        }
    }

    /**
     * Single-file counterpart of runUpload: it picks files, takes the first, reports PREPARING
     * with its name, then reads and uploads the file. It completes task.result with the file
     * result or with a CancelledException carrying an error code. Unlike the batch path, every
     * failure fails the whole result, and a user cancel becomes CANCELLED instead of a partial
     * list.
     */
    suspend fun processSingleFile(
        task: SingleUploadTask,
        request: UploadRequest
    ) {
        var prepared: ResolvedUploadFile? = null

        try {
            if (request.group?.isBlank() == true) {
                throw IllegalArgumentException("group must not be blank")
            }

            val pickedUris = remote.pickFiles(UploadPlan(request.kind, request.types, min(request.count, 50)))
            // Any files picked beyond the first are ignored.
            val uri = pickedUris.firstOrNull()
                ?: throw CancelledException("USER_CANCELLED", "No file selected")

            val fileName = withContext(Dispatchers.IO) { fileReader.getDisplayName(uri) }
            sendStatus(task, UploadPhase.PREPARING, fileName = fileName)

            val resolved = try {
                fileReader.fetchResult(uri, request)
            } catch (e: UploadRejectedException) {
                throw e
            } catch (e: IOException) {
                // A read error is wrapped here as CancelledException, so the catch below passes it
                // on unchanged.
                throw CancelledException("FILE_READ_FAILED", e.message ?: "Cannot read file")
            }
            prepared = resolved
            val file = resolved.file

            val result = uploadService.processAndUpload(
                file,
                when (request.kind) {
                    PayloadType.IMAGE -> UploadKind.IMAGE
                    PayloadType.VIDEO -> UploadKind.VIDEO
                    PayloadType.FILE -> UploadKind.FILE
                },
                request.group,
                request.maxSize,
            ){
                // Progress uses the resolved file's name; sendStatus drops same-phase updates that
                // arrive within 150 ms.
                sendStatus(task, UploadPhase.values()[it.phase.ordinal], it.bytesSent, it.bytesTotal, resolved.name)

            }.getOrThrow()

            task.result.complete(
                UploadFileResult(
                    status = "success",
                    objectKey = result.objectKey,
                    fileUrl = result.fileUrl,
                    name = result.name,
                    size = result.size,
                    mimeType = result.mimeType
                )
            )

        } catch (e: CancellationException) {
            if (e is TimeoutCancellationException) {
                task.result.completeExceptionally(CancelledException("TIMEOUT", "Upload timed out"))
            } else if (task.cancelled) {
                task.result.completeExceptionally(CancelledException("CANCELLED", "Upload cancelled"))
            } else {
                task.result.cancel(e)
            }

        } catch (error: CancelledException) {
            task.result.completeExceptionally(error)

        } catch (e:UploadRejectedException) {
            task.result.completeExceptionally(
                CancelledException(
                    e.code,
                    e.message ?: "File rejected"
                )
            )

        } catch (e: IOException) {
            task.result.completeExceptionally(
                CancelledException("UPLOAD_FAILED", e.message ?: "File upload failed")
            )

        } catch (e: FileTooLargeException) {
            task.result.completeExceptionally(
                CancelledException("FILE_TOO_LARGE", e.message ?: "File too large")
            )

        } catch (e: TypeNotAllowedException) {
            task.result.completeExceptionally(
                CancelledException("TYPE_NOT_ALLOWED", e.message ?: "File type rejected")
            )

        } catch (e: FeatureUnavailableException) {
            task.result.completeExceptionally(
                CancelledException("FEATURE_UNAVAILABLE", e.message ?: "Upload unavailable")
            )

        } catch (e: Throwable) {
            task.result.completeExceptionally(
                CancelledException("UPLOAD_FAILED", "File upload failed")
            )

        } finally {
            // Cleanup runs before unregistering, and both run on every exit path, including
            // cancellation.
            prepared?.cleanup()
            unregisterUpload(task)
        }
    }


}
