package unnamed

// The request failure that LogConfig.mapNetworkException re-wraps when a host lookup failed: the session
// layer's ApiRequestException (message and cause).
typealias RequestException = ApiRequestException
