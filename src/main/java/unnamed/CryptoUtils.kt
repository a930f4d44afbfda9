/*
 * Provides byte-level helpers: strict Base64 decoding, length-prefixed concatenation of strings,
 * and setup of an AES-256-GCM cipher. Bad input is reported through Logger2.argumentError and then
 * null is returned instead of a value. Errors raised by the JCA provider itself reach the caller
 * as the declared checked exceptions.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    @JvmField
    val RANDOM = SecureRandom()

    @JvmField
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    @JvmField
    val NONCE_AAD = "acme/v2/nonce".toByteArray(Charsets.US_ASCII)

    @JvmStatic
    fun decodeBase64(s: String): ByteArray? {
        // Null from Keymap.decode means the text could not be parsed at all.
        val decoded = Keymap.decode(s) ?: run {
            Logger2.argumentError("Invalid Base64")
            return null
        }
        val bytes = decoded.toBytes()
        // Re-encodes the bytes and compares the result with the input, so only the exact form
        // encodeBase64 produces is accepted. Input that decodes but is spelled differently, for
        // example with other padding, fails this check.
        if (encodeBase64(bytes) != s) {
            Logger2.argumentError("Base64 must use canonical standard encoding")
            return null
        }
        return bytes
    }

    @JvmStatic
    fun encodeBase64(bytes: ByteArray): String = Keymap.wrap(bytes).base64()

    // Each part is written as a 4-byte big-endian length followed by its UTF-8 bytes.
    @JvmStatic
    @Throws(IOException::class)
    fun concatLengthPrefixed(vararg ss: String): ByteArray {
        // Example: ("ab") gives 00 00 00 02 61 62, and an empty string adds four zero bytes. The
        // prefix counts UTF-8 bytes, not characters, so "é" gets length 2.
        val stream = ByteArrayOutputStream()
        for (s in ss) {
            val bytes = s.toByteArray(Charsets.UTF_8)
            val length = bytes.size
            stream.write((length ushr 24) and 0xff)
            stream.write((length ushr 16) and 0xff)
            stream.write((length ushr 8) and 0xff)
            stream.write(length and 0xff)
            stream.write(bytes)
        }
        return stream.toByteArray()
    }

    @JvmStatic
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun newAesGcmCipher(mode: Int, key: ByteArray, nonce: ByteArray, aad: ByteArray): Cipher? {
        // AES-256 needs exactly 32 key bytes, and GCM here needs a 12-byte nonce. Any other size
        // returns null before a Cipher is created.
        if (key.size != 32) {
            Logger2.argumentError("AES-256 key must be 32 bytes")
            return null
        }
        if (nonce.size != 12) {
            Logger2.argumentError("AES-GCM nonce must be 12 bytes")
            return null
        }
        val instance = Cipher.getInstance("AES/GCM/NoPadding")
        // The 128 is the authentication tag length in bits. The same key, nonce and aad must be
        // used to decrypt.
        instance.init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
        // AAD must be supplied before any data is processed. An empty array is skipped because it
        // authenticates nothing.
        if (aad.isNotEmpty()) {
            instance.updateAAD(aad)
        }
        return instance
    }
}
