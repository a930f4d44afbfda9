package unnamed

/** A server answer's business code checked: its data, or the ApiException the code stands for. */
object ResponseValidator {
    @JvmStatic
    fun <T> requireSuccess(response: ApiResponse<T>): Result<T> = response.handle()
}
