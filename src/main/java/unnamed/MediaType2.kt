package unnamed

/**
 * What UploadApi uploads, by ordinal: 0 is refused, 2 (video) is copied as it is, 3 and 4 are sent
 * as they are, the others are decoded as images and re-encoded. wireValue is what the upload
 * address and confirm requests send.
 */
enum class MediaType2(val wireValue: UploadType) {
    UNSUPPORTED(UploadType.FILE),
    IMAGE(UploadType.IMAGE),
    VIDEO(UploadType.VIDEO),
    AUDIO(UploadType.FILE),
    FILE(UploadType.FILE),
    AVATAR(UploadType.IMAGE),
}
