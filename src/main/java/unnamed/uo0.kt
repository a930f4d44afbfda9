package unnamed

import java.nio.charset.Charset
import okio.BufferedSource

// okio's BufferedSource under its R8 name, and the R8 names of the members the app calls.
typealias uo0 = BufferedSource

fun BufferedSource.a0(byteCount: Long): Boolean = request(byteCount)
fun BufferedSource.e(): okio.Buffer = buffer
fun BufferedSource.s(byteCount: Long, charset: Charset): String = readString(byteCount, charset)
fun BufferedSource.w(): String = readUtf8()
