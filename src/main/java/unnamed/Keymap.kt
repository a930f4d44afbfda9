package unnamed

import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString

typealias Keymap = ByteString

fun ByteString.Companion.decode(base64: String): ByteString? = base64.decodeBase64()

fun ByteString.Companion.wrap(bytes: ByteArray): ByteString = bytes.toByteString()

fun ByteString.toBytes(): ByteArray = toByteArray()
