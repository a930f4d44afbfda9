package unnamed

/** Decoding an image for upload ran out of memory. */
class DecodeOutOfMemoryException(cause: OutOfMemoryError) : Exception("Not enough memory to decode the image", cause)
