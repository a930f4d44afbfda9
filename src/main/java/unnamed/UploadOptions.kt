package unnamed

/** The page's options for uploadFile/uploadFiles, as UploadOptionsParser reads them. */
data class UploadOptions(
    val type: UploadType,
    val group: String?,
    val fileExtensions: List<String>,
    val maxCount: Int,
    val maxSizeBytes: Long,
    val progressMode: ProgressMode,
    val uploadId: String?,
)
