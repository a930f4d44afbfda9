package unnamed

/** The analytics batch uploader: the device API handler that sends a claimed batch (loadOnIo). */
typealias UploadRepository = SessionRequestHandler2
