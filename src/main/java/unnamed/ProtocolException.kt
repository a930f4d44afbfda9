package unnamed

import java.io.IOException

/** A request or response that the API transport cannot encode or accept. */
class ProtocolException(message: String, cause: Throwable?) : IOException(message, cause)
