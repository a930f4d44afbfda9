package unnamed

/** The stage UploadApi reports: processing the file, sending its bytes, confirming with the server. */
enum class UploadStage {
    PREPARING,
    UPLOADING,
    CONFIRMING,
}
