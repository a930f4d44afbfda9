package unnamed

typealias ErrorCode2 = DownloadErrorType
