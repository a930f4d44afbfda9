package unnamed

import java.io.IOException

/** The gateway public key could not be fetched or read. */
class GatewayKeyException(message: String, cause: Throwable?) : IOException(message, cause)
