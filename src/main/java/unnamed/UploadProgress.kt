package unnamed

/** One progress report of UploadApi.upload: the stage and the bytes sent of the total. */
class UploadProgress(
    @JvmField val phase: UploadStage,
    @JvmField val bytesSent: Long?,
    @JvmField val bytesTotal: Long?,
)
