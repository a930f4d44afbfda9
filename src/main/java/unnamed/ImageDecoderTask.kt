/*
 * Decodes an image while holding lock, in one of two modes chosen by the constructor used. Mode 0
 * casts source and resource to DecodeSource and DecodeInterceptor, calls prepare and then decode
 * through AppUtils3.awaitValue. Mode 1 decodes an ImageDecoder.Source into a bitmap and closes the
 * optional token afterwards.
 */
package unnamed

import android.graphics.ImageDecoder

class ImageDecoderTask private constructor(
    private val mode: Int,
    private val source: Any,
    private val resource: Any?,
    private val dispatcher: ImageLoaderOptions,
    private val lock: CoroutineStep
) : ImageSourceDecoder {
    constructor(
        path: DecodeSource,
        options: ImageLoaderOptions,
        lock: CoroutineStep,
        interceptor: DecodeInterceptor
    ) : this(0, path, interceptor, options, lock)

    constructor(
        source: ImageDecoder.Source,
        token: AutoCloseable?,
        options: ImageLoaderOptions,
        lock: CoroutineStep
    ) : this(1, source, token, options, lock)

    override suspend fun decode(): DecodedImage {
        val locked = lock
        if (mode == 0) {
            // acquire sits before try, so release runs only once the lock was actually taken.
            locked.acquire()
            return try {
                AppUtils3.awaitValue {
                    val consumer = resource as DecodeInterceptor
                    val file = source as DecodeSource
                    consumer.prepare()
                    file.decode()
                }
            } finally {
                locked.release()
            }
        }

        locked.acquire()
        return try {
            (resource as AutoCloseable?).use {
                // callback goes to HeaderDecodedListener, and its value after decoding is stored
                // in the DecodedImage.
                val callback = BooleanHolder(0)
                val bitmap = ImageDecoder.decodeBitmap(
                    source as ImageDecoder.Source,
                    HeaderDecodedListener(this, callback, 1)
                )
                // Returning from inside use closes the token first, then the finally releases the
                // lock.
                return DecodedImage(WrappedBitmap(bitmap), callback.value)
            }
        } finally {
            locked.release()
        }
    }
}
