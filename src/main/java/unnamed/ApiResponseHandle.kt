package unnamed

/** The data of a successful answer, or an ApiException with the code and message the server gave. */
@Suppress("UNCHECKED_CAST")
fun <T> ApiResponse<T>.handle(): Result<T> =
    if (ApiResultCodes.successCodes().contains(code)) Result.success(data as T)
    else Result.failure(ApiException(code, msg))
