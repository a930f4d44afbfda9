package unnamed

/** The confirm call's answer: the uploaded file's key and address. */
typealias UploadResponse = UploadFileResponse
