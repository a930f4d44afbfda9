/*
 * Uploads a local file by preparing it, asking the backend for an upload address, sending the
 * bytes to that address with a dedicated OkHttp client, and then confirming the object key with
 * the backend. processAndUpload runs this sequence and reports progress through the PREPARING,
 * UPLOADING and CONFIRMING stages. getUploadAddress and confirmUpload wrap the retrofit calls made
 * through scope.execute. Validation and backend errors come back as failed Results rather than
 * thrown exceptions, except coroutine cancellation, which is rethrown. Separate helpers submit log
 * reports, or query their status, through the same upload service.
 */
package unnamed

import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request

class UploadApi(
    private val scope: SessionRequestHandler,
    networkConfig: NetworkConfig,
    private val config: ImageFileDecoder,
    private val multipartUploader: VideoMetadataReader,
) : ApiRef {
    /**
     * Both services come from the handler's retrofit instance: uploadService carries the address,
     * confirm and report calls, and authService carries only the upload settings call.
     */
    private val uploadService = scope.retrofit.create(ReportApi::class.java)
    private val authService = scope.retrofit.create(DeviceApi::class.java)
    /**
     * This client is used only by awaitResponse for the direct file transfer, so its settings
     * apply to that transfer and not to the retrofit calls.
     */
    private val httpClient = OkHttpClient.Builder()
        .f()
        .g()
        .dispatcher(
            Dispatcher().apply {
                d()
                e()
            },
        )
        .d(15000L)
        .h(180000L)
        .j(180000L)
        .c(300000L)
        .i()
        .build()

    suspend fun getUploadAddress(
        type: MediaType2,
        fileName: String,
        contentType: String,
        fileSize: Long,
        group: String?,
    ): Result<UploadAddress> {
        // All checks run before any network call and return the first failure, so an unsupported
        // type, a negative size or a blank group never reaches the backend.
        validateUploadType(type).onFailure { return Result.failure(it) }
        if (fileSize < 0) {
            return Result.failure(IllegalArgumentException("fileSize must be non-negative"))
        }
        val validatedGroup = validateGroup(group).getOrElse { return Result.failure(it) }
        return scope.execute {
            val response = uploadService.getUploadAddress(
                type = type.wireValue,
                group = validatedGroup,
                fileName = fileName,
                contentType = contentType,
                fileSize = fileSize,
            )
            response
        }.mapCatching {
            // scope.execute can succeed with a null body; mapCatching turns that into a failed
            // Result carrying the IllegalStateException from checkNotNull.
            checkNotNull(it) { "getUploadAddress succeeded without data" }
        }
    }

    private suspend fun awaitResponse(request: Request) = suspendCancellableCoroutine<Unit> { cont ->
        val call = httpClient.newCall(request)
        // This is registered before enqueue so that cancelling the coroutine also cancels the
        // in-flight call; the coroutine resumes only through ResponseCallback.
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(ResponseCallback(cont))
    }

    suspend fun getUploadSettings(): Result<UploadSettingsResponse> = withContext(sc2.b()) {
        runCatching { authService.getUploadSettings().payload() }
    }

    suspend fun submit(request: LogReportRequest, timeout: Long): Result<LogReportSubmission> =
        sendReport(request, timeout)

    suspend fun getStatus(request: LogReportRequest): Result<LogReportSubmission> =
        sendReport(request, null)

    private suspend fun sendReport(
        request: LogReportRequest,
        timeout: Long?,
    ): Result<LogReportSubmission> = withContext(sc2.b()) {
        runCatching {
            // A null timeout selects the status query and any non-null value selects the
            // submission, which is how submit and getStatus share this method.
            if (timeout == null) {
                uploadService.getStatus(request).payload()
            } else {
                uploadService.submit(request, timeout).payload()
            }
        }
    }

    /**
     * Passes a no-op progress callback and keeps only the confirmed size; because maxSize is
     * Long.MAX_VALUE, the size limit can never reject the file.
     */
    suspend fun uploadFileWithResult(
        file: File,
        type: MediaType2,
        group: String?,
    ): Result<Long> = processAndUpload(file, type, group, Long.MAX_VALUE, {})
        .map { outcome -> outcome.size }

    suspend fun confirmUpload(
        type: MediaType2,
        objectKey: String,
        fileSize: Long,
        group: String?,
    ): Result<UploadResponse> {
        validateUploadType(type).onFailure { return Result.failure(it) }
        if (fileSize < 0) {
            return Result.failure(IllegalArgumentException("fileSize must be non-negative"))
        }
        // A blank key is rejected here as well as in processAndUpload, because confirmUpload is
        // public and can be called directly.
        if (objectKey.isBlank()) {
            return Result.failure(IllegalArgumentException("objectKey must not be blank"))
        }
        val validatedGroup = validateGroup(group).getOrElse { return Result.failure(it) }
        return scope.execute {
            uploadService.confirmUpload(type.wireValue, objectKey, fileSize, validatedGroup)
        }.mapCatching {
            checkNotNull(it) { "uploadFile succeeded without data" }
        }
    }

    suspend fun upload(
        file: File,
        type: MediaType2,
        group: String?,
        onProgress: (UploadProgress) -> Unit,
    ): Result<UploadOutcome> = processAndUpload(
        file = file,
        type = type,
        group = group,
        maxSize = Long.MAX_VALUE,
        onProgress = onProgress,
    )

    internal suspend fun processAndUpload(
        file: File,
        type: MediaType2,
        group: String?,
        maxSize: Long,
        onProgress: (UploadProgress) -> Unit,
    ): Result<UploadOutcome> {
        // This check applies to the original file; the later size checks apply to the processed
        // file, which may be a different file.
        if (!file.isFile || !file.canRead()) {
            return Result.failure(IllegalArgumentException("file does not exist: ${file.path}"))
        }
        val validatedGroup = validateGroup(group).getOrElse { return Result.failure(it) }
        validateUploadType(type).onFailure { return Result.failure(it) }

        // The PREPARING total is the original length, while the later stages report against the
        // processed size.
        onProgress(UploadProgress(UploadStage.PREPARING, 0L, file.length()))
        val processed: ProcessedFile = try {
            // MediaType2 is matched by declaration order
            when (type.ordinal) {
                // Ordinal 2 copies the file into cache, bounded by maxSize; 3 and 4 run
                // FileDecodeCoroutine; the remaining ordinals decode, and images in the "moment"
                // group use decodeImageFile.
                2 -> multipartUploader.copyToCache(file, maxSize)
                3, 4 -> withContext(sc2.b(), FileDecodeCoroutine(file, null, 3) as suspend CoroutineScope.() -> ProcessedFile)
                else -> if (type == MediaType2.IMAGE && validatedGroup == "moment") {
                    config.decodeImageFile(file)
                } else {
                    config.decodeWithCleanup(file, type)
                }
            }
        } catch (cancelled: CancellationException) {
            // Rethrowing keeps cancellation propagating to the caller instead of turning it into a
            // failed Result; other errors become failures, wrapped in ImageProcessingException
            // only for images.
            throw cancelled
        } catch (failure: Exception) {
            return Result.failure(
                if (type == MediaType2.IMAGE) ImageProcessingException(failure) else failure,
            )
        }
        return try {
            val uploadFile = processed.file
            val fileSize = uploadFile.length()
            if (fileSize < 0) {
                return Result.failure(IllegalStateException("processed file size is invalid"))
            }
            // For example, with maxSize 1000 and a processed file of 1200 bytes, this returns
            // FileTooLargeException before any address is requested.
            if (fileSize > maxSize) {
                return Result.failure(FileTooLargeException())
            }

            // Dimensions are computed only for images; for other types, or when the decode yields
            // null, width and height stay null in the outcome.
            val imageDimensions = if (type == MediaType2.IMAGE) {
                try {
                    withContext(sc2.b(), FileDecodeCoroutine(uploadFile, null, 2) as suspend CoroutineScope.() -> Pair<Int, Int>?)
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (failure: Exception) {
                    return Result.failure(ImageProcessingException(failure))
                }
            } else {
                null
            }
            val uploadAddress = getUploadAddress(
                type = type,
                fileName = uploadFile.name,
                contentType = processed.contentType,
                fileSize = fileSize,
                group = validatedGroup,
            ).getOrElse { return Result.failure(it) }
            // The address has passed the null check in getUploadAddress but can still hold blank
            // fields; the URL is needed for the transfer and the key for confirmation.
            if (uploadAddress.uploadUrl.isBlank()) {
                return Result.failure(IllegalStateException("upload address is blank"))
            }
            if (uploadAddress.objectKey.isBlank()) {
                return Result.failure(IllegalStateException("upload objectKey is blank"))
            }

            onProgress(UploadProgress(UploadStage.UPLOADING, 0L, fileSize))
            // Body progress is reported as bytes uploaded against the processed size, and the body
            // callback's second argument is ignored.
            val request = Request.Builder()
                .url(uploadAddress.uploadUrl)
                .e(
                    UploadRequestBody(
                        file = uploadFile,
                        contentType = processed.contentType,
                        onProgress = { uploadedBytes, _ ->
                            onProgress(UploadProgress(UploadStage.UPLOADING, uploadedBytes, fileSize))
                        },
                    ),
                )
                .build()
            awaitResponse(request)

            // This is reported only after awaitResponse returns, with uploaded bytes equal to the
            // total.
            onProgress(UploadProgress(UploadStage.CONFIRMING, fileSize, fileSize))
            confirmUpload(
                type = type,
                objectKey = uploadAddress.objectKey,
                fileSize = fileSize,
                group = validatedGroup,
            ).getOrElse { return Result.failure(it) }.let { response ->
                Result.success(
                    UploadOutcome(
                        response = response,
                        fileName = uploadFile.name,
                        size = fileSize,
                        contentType = processed.contentType,
                        width = imageDimensions?.first,
                        height = imageDimensions?.second,
                    ),
                )
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            Result.failure(failure)
        } finally {
            // This runs on every exit after processing, including the early returns inside the try
            // block, failures and cancellation, so the processed data is always released.
            processed.cleanup()
        }
    }

    companion object {
        private fun validateGroup(group: String?): Result<String?> = runCatching {
            // Null means no group; an empty or whitespace-only group fails with the
            // IllegalArgumentException from require, which runCatching captures.
            require(group == null || group.isNotBlank()) { "group must not be blank" }
            group
        }

        private fun validateUploadType(type: MediaType2): Result<Unit> = when (type.ordinal) {
            // Ordinal 0 is the only type rejected with a failed Result; ordinals 1 through 5 pass,
            // and any other ordinal throws instead of returning a failure.
            0 -> Result.failure(UnsupportedUploadTypeException("$type upload processing is not supported"))
            1, 2, 3, 4, 5 -> runCatching { Unit }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
