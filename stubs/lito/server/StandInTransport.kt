// Stand-in for the app's API server (the real one can't be had): the server side of the app's
// transport, as EncryptingInterceptor speaks it. X-Common is Base64 JSON; a text/plain body is
// Base64 (signed with HMAC-SHA256 over the session secret when X-Signature is sent) or, with
// X-Crypto-Version 2, AES-256-GCM under a key wrapped with the gateway RSA key (OAEP SHA-256).
// Encrypted replies carry "data" as Base64(response nonce || ciphertext) bound to the request.
package lito.server

import java.io.ByteArrayOutputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** The gateway key the stand-in made: an RSA-3072 pair under a key id. */
class GatewayKey(val kid: String) {
    val pair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(3072) }.generateKeyPair()

    val publicKeyPem: String =
        "-----BEGIN PUBLIC KEY-----\n" +
            Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(pair.public.encoded) +
            "\n-----END PUBLIC KEY-----\n"
}

/** What one encrypted request needs for its reply. */
class GcmExchange(
    val aesKey: ByteArray,
    val responseNonce: ByteArray,
    val method: String,
    val path: String,
    val kid: String,
    val requestNonce: String,
)

class TransportException(val httpStatus: Int, message: String) : Exception(message)

object StandInTransport {
    /** Same prefix the client hashes with the header random to derive the nonce pair. */
    private val NONCE_PREFIX = "acme/v2/nonce".toByteArray(Charsets.US_ASCII)
    private val random = SecureRandom()

    fun b64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    fun unb64(text: String): ByteArray = try {
        Base64.getDecoder().decode(text.trim())
    } catch (e: IllegalArgumentException) {
        throw TransportException(400, "body is not Base64")
    }

    /** Each part as a 4-byte big-endian length followed by its UTF-8 bytes. */
    fun lengthPrefixed(vararg parts: String): ByteArray {
        val out = ByteArrayOutputStream()
        for (part in parts) {
            val bytes = part.toByteArray(Charsets.UTF_8)
            val n = bytes.size
            out.write(n ushr 24 and 0xff); out.write(n ushr 16 and 0xff); out.write(n ushr 8 and 0xff); out.write(n and 0xff)
            out.write(bytes)
        }
        return out.toByteArray()
    }

    private fun gcm(mode: Int, key: ByteArray, nonce: ByteArray, aad: ByteArray): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
            updateAAD(aad)
        }

    fun signature(secret: String, commonJson: String, nonce: String, timespan: String, body: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return b64(mac.doFinal(listOf(commonJson, nonce, timespan, body).joinToString("|").toByteArray(Charsets.UTF_8)))
    }

    /** Opens an X-Crypto-Version 2 request; throws with 410 when the key id is not the current one. */
    fun openGcm(
        key: GatewayKey,
        method: String,
        path: String,
        headers: (String) -> String?,
        body: String,
    ): Pair<GcmExchange, String> {
        val kid = headers("X-Crypto-Kid") ?: throw TransportException(400, "X-Crypto-Kid missing")
        if (kid != key.kid) throw TransportException(410, "unknown key id")
        val wrapped = unb64(headers("X-AES-Key") ?: throw TransportException(400, "X-AES-Key missing"))
        val nonceText = headers("X-Nonce") ?: throw TransportException(400, "X-Nonce missing")
        val aesKey = try {
            Cipher.getInstance("RSA/ECB/OAEPPadding").apply {
                init(
                    Cipher.DECRYPT_MODE, key.pair.private,
                    OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
                )
            }.doFinal(wrapped)
        } catch (e: Exception) {
            throw TransportException(400, "AES key does not open")
        }
        val headerRandom = unb64(nonceText)
        val derived = MessageDigest.getInstance("SHA-256").digest(NONCE_PREFIX + byteArrayOf(0) + headerRandom).copyOf(12)
        val requestNonce = derived.copyOf().also { it[11] = (it[11].toInt() xor 1).toByte() }
        val responseNonce = derived.copyOf().also { it[11] = (it[11].toInt() xor 2).toByte() }
        val aad = lengthPrefixed(
            "lito/v2/request", method, path, kid,
            headers("X-Common").orEmpty(), headers("X-Timespan").orEmpty(), nonceText
        )
        val plain = if (body.isEmpty()) "" else try {
            gcm(Cipher.DECRYPT_MODE, aesKey, requestNonce, aad).doFinal(unb64(body)).decodeToString()
        } catch (e: Exception) {
            throw TransportException(400, "request does not authenticate")
        }
        return GcmExchange(aesKey, responseNonce, method, path, kid, nonceText) to plain
    }

    /** Seals a reply's data for the request it answers. */
    fun sealGcm(exchange: GcmExchange, httpStatus: Int, code: Int, msg: String, data: JsonElement): JsonObject {
        val aad = lengthPrefixed(
            "lito/v2/response", exchange.method, exchange.path, exchange.kid, exchange.requestNonce,
            httpStatus.toString(), "i", code.toString(), msg.ifEmpty { "success" }
        )
        val sealed = gcm(Cipher.ENCRYPT_MODE, exchange.aesKey, exchange.responseNonce, aad)
            .doFinal(data.toString().toByteArray(Charsets.UTF_8))
        return envelope(code, msg, JsonPrimitive(b64(exchange.responseNonce + sealed)))
    }

    fun envelope(code: Int, msg: String, data: JsonElement?): JsonObject = buildJsonObject {
        put("code", JsonPrimitive(code))
        put("msg", JsonPrimitive(msg))
        put("data", data ?: JsonNull)
    }

    fun token(bytes: Int = 24): String = ByteArray(bytes).also(random::nextBytes)
        .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
