package unnamed

/** UploadApi cannot process this kind of upload. */
class UnsupportedUploadTypeException(message: String) : Exception(message)
