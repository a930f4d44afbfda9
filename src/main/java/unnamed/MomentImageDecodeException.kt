package unnamed

import java.io.IOException

/** A moment picture that could not be decoded (too large, unreadable, or out of memory). */
class MomentImageDecodeException(cause: Throwable?) : IOException("Failed to decode moment image", cause)

/** A file picked for a moment that is not a picture. */
class UnsupportedMomentImageException(message: String) : IllegalArgumentException(message)
