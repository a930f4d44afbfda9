package unnamed

// SessionRequestHandler's calls under the names the repositories use.

/** The Retrofit the API interfaces are created from. */
val SessionRequestHandler.serviceFactory: ServiceLocator get() = transport

val SessionRequestHandler.retrofit: ServiceLocator get() = transport

suspend fun <T> SessionRequestHandler.execute(
    onFinished: () -> Unit = {},
    block: suspend () -> ApiResponse<T>,
): Result<T> = call(onFinished, null, block)

suspend fun <T> SessionRequestHandler.request(
    onFinished: () -> Unit = {},
    block: suspend () -> ApiResponse<T>,
): Result<T> = call(onFinished, null, block)

/** The request's data; [onError] runs when it fails. */
suspend fun <T> SessionRequestHandler.launch(
    onError: () -> Unit = {},
    block: suspend () -> ApiResponse<T>,
): Result<T> = call(request = block).onFailure { onError() }

suspend fun <T> SessionRequestHandler.requestResult(block: suspend () -> ApiResponse<T>): Result<T> =
    call(request = block)

suspend fun <T> SessionRequestHandler.f(block: suspend () -> ApiResponse<T>): Result<T> = call(request = block)

/** Sends [body] with [block], for [sessionId]; with [acceptExpiredLogin] a failed refresh is the result. */
suspend fun <B, T> SessionRequestHandler.callWithBody(
    body: B,
    sessionId: Long?,
    acceptExpiredLogin: Boolean,
    block: suspend (B) -> ApiResponse<T>,
): Result<T> = fetch({}, sessionId, acceptExpiredLogin) { block(body) }

/** The whole answer, whatever its business code (the caller reads codes such as 403001 itself). */
suspend fun <T> SessionRequestHandler.executeForbiddenAwareRequest(
    block: suspend () -> ApiResponse<T>,
): Result<ApiResponse<T>> = retry(request = block)

/** Waits for a valid access token, refreshing it if needed. */
suspend fun SessionRequestHandler.getValidTokenAfterRefresh(): Result<Any?> = scope.fetchToken()

/** The whole answer of [block] (the caller checks its code), as the daily sign-in claim reads it. */
suspend fun <T> SessionRequestHandler.launchRequest(
    block: suspend () -> ApiResponse<T>,
): Result<ApiResponse<T>> = retry(request = block)

/** The sign-in panel's raw fetch (SignInLoadCoroutine kind 0, which answers the panel request's ApiResponse). */
@Suppress("UNCHECKED_CAST")
suspend fun SessionRequestHandler.execute(block: SignInLoadCoroutine): Result<Any?> =
    call(request = { block.invoke() as ApiResponse<Any?> })
