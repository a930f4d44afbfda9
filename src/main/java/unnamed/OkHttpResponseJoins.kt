package unnamed

import okhttp3.Response

/** OkHttp's R8 name for the response this one followed (redirect or retry), read as a chain. */
val Response.k: Response?
    get() = priorResponse
