package unnamed

/**
 * The web camera's phase. AppUtils2.uploadItem draws by ordinal: 0 the camera permission gate,
 * 1 the camera preview, 2 the upload row; MediaUploadViewModel names the third UPLOADING. The first
 * two names are lost and were chosen from what is drawn for them.
 */
enum class CameraPhase {
    PERMISSION,
    CAPTURE,
    UPLOADING,
}
