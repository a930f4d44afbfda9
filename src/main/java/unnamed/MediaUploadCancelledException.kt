package unnamed

/** A web camera run that ended before its upload finished; reason is the code the page gets. */
class MediaUploadCancelledException(reason: String, message: String) : BridgeException(reason, message)
