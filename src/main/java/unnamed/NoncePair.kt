package unnamed

/** The request and response nonces derived from one header random. */
class NoncePair(val request: ByteArray, val response: ByteArray)
