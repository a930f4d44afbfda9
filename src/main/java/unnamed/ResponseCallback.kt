package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Resumes an upload's PUT: on a 2xx answer, else with the failure. */
class ResponseCallback(private val continuation: CancellableContinuation<Unit>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!continuation.isActive) return
            if (it.isSuccessful) continuation.resume(Unit)
            else continuation.resumeWithException(IOException("Upload failed: HTTP ${it.code}"))
        }
    }
}
