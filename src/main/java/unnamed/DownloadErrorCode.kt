package unnamed

typealias DownloadErrorCode = DownloadErrorType
