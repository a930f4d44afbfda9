package unnamed

import javax.crypto.Cipher

// The names EncryptingInterceptor uses for the helpers of CryptoUtils.

val RANDOM get() = CryptoUtils.RANDOM

val HEX_DIGITS get() = CryptoUtils.HEX_DIGITS

val NONCE_DERIVATION_PREFIX: ByteArray get() = CryptoUtils.NONCE_AAD

fun ByteArray.encodeBase64(): String = CryptoUtils.encodeBase64(this)

fun String.decodeBase64(): ByteArray = requireNotNull(CryptoUtils.decodeBase64(this))

fun aadFields(vararg fields: String): ByteArray = CryptoUtils.concatLengthPrefixed(*fields)

fun newAesGcmCipher(mode: Int, key: ByteArray, nonce: ByteArray, aad: ByteArray): Cipher =
    requireNotNull(CryptoUtils.newAesGcmCipher(mode, key, nonce, aad))
