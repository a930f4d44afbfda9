package unnamed

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Statics that stand under this name: the little-endian reads and writes and the zlib steps of
 * the baseline-profile format that AppUtils2 reads and writes, and coroutine launch/async.
 */
object ComposeHelpers {

    /** Runs [block] on [context] and returns its result (kotlinx's withContext). */
    @JvmStatic
    suspend fun <T> withContextSuspend(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)


    /** Writes the low [numberOfBytes] bytes of [value], least significant first. */
    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndian(os: OutputStream, value: Long, numberOfBytes: Int) {
        val buffer = ByteArray(numberOfBytes)
        for (i in 0 until numberOfBytes) {
            buffer[i] = ((value shr (i * 8)) and 0xff).toByte()
        }
        os.write(buffer)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeShortLE(os: OutputStream, value: Int) = writeLittleEndian(os, value.toLong(), 2)

    /** Reads [numberOfBytes] bytes as an unsigned little-endian number. */
    @JvmStatic
    @Throws(IOException::class)
    fun readLittleEndianLong(input: InputStream, numberOfBytes: Int): Long {
        val buffer = readFully(input, numberOfBytes)
        var value = 0L
        for (i in 0 until numberOfBytes) {
            value += (buffer[i].toLong() and 0xff) shl (i * 8)
        }
        return value
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readFully(input: InputStream, length: Int): ByteArray {
        val buffer = ByteArray(length)
        var offset = 0
        while (offset < length) {
            val count = input.read(buffer, offset, length - offset)
            check(count >= 0) { "Not enough bytes to read: $length" }
            offset += count
        }
        return buffer
    }

    /** Reads [compressedLength] bytes and inflates them into exactly [uncompressedLength] bytes. */
    @JvmStatic
    @Throws(IOException::class)
    fun inflateStream(input: InputStream, compressedLength: Int, uncompressedLength: Int): ByteArray {
        val inflater = Inflater()
        try {
            inflater.setInput(readFully(input, compressedLength))
            val result = ByteArray(uncompressedLength)
            var resultOffset = 0
            while (!inflater.finished() && !inflater.needsDictionary() && resultOffset < uncompressedLength) {
                val count = inflater.inflate(result, resultOffset, uncompressedLength - resultOffset)
                if (count == 0 && inflater.needsInput()) break
                resultOffset += count
            }
            check(resultOffset == uncompressedLength) {
                "Didn't read enough bytes during decompression. expected=$uncompressedLength actual=$resultOffset"
            }
            check(inflater.finished()) { "Inflater did not finish" }
            return result
        } catch (e: DataFormatException) {
            throw IllegalStateException(e.message)
        } finally {
            inflater.end()
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deflate(data: ByteArray): ByteArray {
        val compressor = Deflater(Deflater.BEST_SPEED)
        val out = ByteArrayOutputStream()
        try {
            DeflaterOutputStream(out, compressor).use { it.write(data) }
        } finally {
            compressor.end()
        }
        return out.toByteArray()
    }

    @JvmStatic
    fun launchInScope(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context, start, block)

    /** The compiled form with its default mask: bit 0 leaves the context, bit 1 the start at its default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchInScope(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit,
        )

    @JvmStatic
    fun <T> asyncInScope(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> T,
    ): Deferred<T> = scope.async(context, start, block)
}
