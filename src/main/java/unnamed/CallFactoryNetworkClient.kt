/*
 * Adapts an OkHttp Call.Factory to NetworkClient: the request is enqueued asynchronously, the
 * suspended coroutine resumes with the response, and the converted response is passed to block.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

@JvmInline
value class CallFactoryNetworkClient(private val callFactory: Call.Factory) : NetworkClient {
    override suspend fun <T> execute(request: NetworkRequest, block: suspend (NetworkResponse) -> T): T {
        val call = callFactory.newCall(request.toOkHttpRequest())
        val response = suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation(CancellationHandler(call, 1))
            call.enqueue(ContinuationCallback(continuation))
        }
        // use closes the response once block returns or throws.
        return response.use { block(it.toNetworkResponse()) }
    }
}
