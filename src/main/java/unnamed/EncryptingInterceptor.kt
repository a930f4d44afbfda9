/*
 * Rewrites each outgoing API request by transfer mode, chosen per called method or from the
 * configured default, and in the encrypted mode decrypts the reply before the caller reads it.
 * Every mode first builds the same Base64 JSON of device parameters. That JSON may carry a
 * blackbox taken synchronously from the device risk SDK. The encrypted path calls encryptRequest
 * to seal the body under a fresh AES key wrapped with the server's RSA key, and retries once on
 * 410 after dropping the rejected key id. decryptResponse then checks the reply against the stored
 * context, and any returned tokens are saved. The other modes sign or Base64 the body and add
 * nonce, timestamp and token headers through buildHeaders.
 */
package unnamed

import com.telriren.mobrisk.TDDeviceInfo
import com.telriren.mobrisk.TDRisk
import java.security.MessageDigest
import java.security.spec.MGF1ParameterSpec
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ByteString.Companion.toByteString
import java.nio.charset.StandardCharsets
import java.io.IOException

/**
 * Body type for encrypted payloads; setEncodedBody uses it only when encrypted is true, while
 * Base64 modes use toRequestBody.
 */
typealias EncryptedTextBody = JsonRequestBody

class EncryptingInterceptor(
    private val config: ApiNetworkConfig,
    private val appInfo: DeviceInfoCollector2,
    private val sessionStore: CredentialStore,
    private val keyProvider: ServerPublicKeyProvider,
    private val tokenUpdater: TokenRefreshStore,
    private val trustDeviceCollector: TrustDeviceCollector,
    private val requestLock: RequestLock
) : Interceptor {

    companion object {
        /**
         * Content type of every encoded body, Base64 or encrypted; JvmField exposes it as a static
         * field to Java callers.
         */
        @JvmField val PLAIN_TEXT_TYPE = "text/plain; charset=utf-8".toMediaType()
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        /**
         * A request in one of these methods gets an encoded body even when it had none, so a
         * bodiless POST sends Base64 of an empty string.
         */
        private val BODY_METHODS = setOf("POST", "PUT", "PATCH")
        /**
         * buildHeaders removes all of these from the incoming request first, so caller-set values
         * for them are not carried through.
         */
        private val COMMON_HEADERS = listOf(
            "X-Common",
            "X-Nonce",
            "X-Timespan",
            "X-AES-Key",
            "X-Signature",
            "X-AES-IV",
            "X-Crypto-Version",
            "X-Crypto-Kid",
            "X-Token"
        )
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The tag holds the called method, whose EncryptedApi annotation overrides the default
        // mode; without the tag or the annotation the configured default applies.
        val method = originalRequest.tag(RequestTagHolder::class.java)?.method

        val annotation = method?.getAnnotation(EncryptedApi::class.java)
        val transferMode = annotation?.mode ?: config.defaultSecurityMode

        var trustByBoxResult: String? = null
        // The SDK is queried only once its initialisation has started; its device id goes to
        // pendingResult and its blackbox into the common parameters.
        if (trustDeviceCollector.initStarted.get()) {
            try {
                val deviceInfo: TDDeviceInfo? = TDRisk.getDeviceInfo()
                if (deviceInfo != null) {
                    val dr = TrustDeviceCollector.toDeviceResult(deviceInfo)
                    dr.deviceId?.let { trustDeviceCollector.pendingResult.set(it) }
                    trustByBoxResult = dr.blackBox
                } else {
                    // 5 is the warning priority
                    if (LogSettings.minPriority != Int.MAX_VALUE && 5 >= LogSettings.minPriority) {
                        taggedLogger("TrustDeviceClient").warn("TrustDevice synchronous collection returned no data")
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val message = "TrustDevice synchronous collection failed: ${e.message}"
                // 6 is the error priority
                if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                    taggedLogger("TrustDeviceClient").error(message, e)
                }
            }
        }

        var device = appInfo.collectDeviceInfo().copy(app = config.appId, blackBox = trustByBoxResult)

        if (originalRequest.tag(NoAuthTag::class.java) != null) {
            // No-auth requests report uid "0"; adding the pair to the parsed map replaces an
            // existing uid, e.g. {"uid":"42","t":1} becomes {"uid":"0","t":1}.
            val tracingInfo = device.tracingInfoJson?.let { rawTracingInfo ->
                val currentTracing = Json.parseToJsonElement(rawTracingInfo).jsonObject
                val updateTracing = "uid" to JsonPrimitive("0")
                JsonObject(currentTracing + updateTracing).toString()
            }

            device = device.copy(tracingInfoJson = tracingInfo)
        }

        // h_blackbox is put after the serialized fields, so it wins over a same-named field and
        // becomes JSON null when no blackbox was collected.
        val merged = buildJsonObject {
            Json.encodeToJsonElement(ApiCommonParams.serializer(), device).jsonObject.forEach { (key, value) ->
                put(key, value)
            }
            put("h_blackbox", device.blackBox?.let { JsonPrimitive(it) } ?: JsonNull)
        }
        // This Base64 text is sent as X-Common and, in the encrypted mode, is also part of the
        // AAD, so both must use these exact bytes.
        val commonHeaderValue = merged.toString().toByteArray(StandardCharsets.UTF_8).encodeBase64()
        // NoEncryption never reads the body and never calls setEncodedBody, so the original body
        // is sent untouched.
        val plainBody = when (transferMode) {
            EncryptionMode.NoEncryption -> ""
            else -> {
                val body = originalRequest.body
                if (body == null) {
                    ""
                } else {
                    val contentType = body.contentType()
                    // && binds tighter than ||, so application/json and any +json subtype such as
                    // application/problem+json pass; a missing or other type is refused before
                    // sending.
                    if (contentType == null || contentType.type != "application" ||
                        contentType.subtype != "json" && !contentType.subtype.endsWith("+json")
                    ) {
                        throw ProtocolException("API request bodies must use application/json before protocol encoding", null)
                    }
                    // The body is written into a buffer and later replaced, which a body that can
                    // be written only once would not allow.
                    if (body.isOneShot()) {
                        throw ProtocolException("One-shot and duplex request bodies cannot be protocol encoded", null)
                    }
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    buffer.readUtf8()
                }
            }
        }

        // At most two sends: the loop stops on any status other than 410 or after the retry, so a
        // second 410 goes on to the normal response handling.
        if (transferMode == EncryptionMode.EncryptedGcm) {
            var publicKey = keyProvider.getPublicKey()
            var attempt = 0
            var encrypted: PreparedEncryptedRequest
            var response: Response
            while (true) {
                // Each attempt calls encryptRequest again, so the retry gets a new AES key, nonce
                // and timestamp under the fresh key; ProtocolException passes through, other
                // errors are wrapped.
                encrypted = try {
                    encryptRequest(originalRequest, plainBody, commonHeaderValue, publicKey)
                } catch (e: ProtocolException) {
                    throw e
                } catch (e: Exception) {
                    throw ProtocolException("Unable to build encrypted v2 API request", e)
                }
                encrypted.request.tag(RequestIdTag::class.java)
                response = chain.proceed(encrypted.request)
                if (response.code != 410 || attempt == 1) {
                    break
                }
                // The rejected response is closed so its connection is released before the retry.
                response.close()
                // The server rejected the key id: drop the cached key and fetch a fresh one
                val rejectedKid = publicKey.kid
                val repository = keyProvider as ServerPublicKeyRepository
                // Under the repository lock the cache is cleared only if it still holds the
                // rejected kid, so a newer key set by another thread is kept; the rejected kid is
                // saved against the endpoint.
                synchronized(repository.lock) {
                    if (repository.cachedKey?.value?.kid == rejectedKid) {
                        repository.cachedKey = null
                    }
                    repository.keyStore.saveKey(repository.endpoint.toString(), rejectedKid)
                }
                publicKey = keyProvider.getPublicKey()
                attempt++
            }

            val responseBody = response.body!!
            val contentType = responseBody.contentType()
            // string() consumes the body, so every return below builds a new response with a fresh
            // body and drops Content-Length, whose value no longer fits.
            val responseText = responseBody.string()
            // A blank body has nothing to decrypt and is passed on with its original content type.
            if (responseText.isBlank()) {
                return response.newBuilder()
                    .removeHeader("Content-Length")
                    .body(responseText.toResponseBody(contentType))
                    .build()
            }
            // A null result means the text was not a JSON object with non-blank string data, and
            // it is returned unchanged; a failure inside a well-formed envelope becomes a
            // ProtocolException.
            val decryptedBody = try {
                responseText.decryptResponse(response.code, encrypted.context)
            } catch (e: Exception) {
                throw ProtocolException("Unable to decrypt encrypted v2 API response", e)
            }
                ?: return response.newBuilder()
                    .removeHeader("Content-Length")
                    .body(responseText.toResponseBody(contentType))
                    .build()
            // The query is cut off before comparing, so the refresh-token endpoint is skipped with
            // any parameters; every other decrypted reply is scanned for tokens.
            if (encrypted.context.url.substringBefore('?') != "/api/v1/account/auth/refresh_token") {
                val tokenSessionStore = tokenUpdater.sessionStore
                var payload = runCatching {
                    tokenUpdater.json.parseToJsonElement(decryptedBody).jsonObject
                }.getOrNull()
                if (payload != null) {
                    val resultCode = payload["code"]?.jsonPrimitive?.intOrNull
                    // A missing code counts as success; then a data object, if present, is
                    // searched instead of the top level.
                    if (resultCode == null || ApiResultCodes.successCodes().contains(resultCode)) {
                        payload = payload["data"] as? JsonObject ?: payload
                        val tokenInfo = payload["token_info"] as? JsonObject
                        // Names are tried in order, token_info first and then the flat snake_case
                        // and camelCase forms; a value found nowhere leaves the stored one as it
                        // was.
                        val accessToken = TokenRefreshStore.readStringField(tokenInfo, "access_token")
                            ?: TokenRefreshStore.readStringField(tokenInfo, "accessToken")
                            ?: TokenRefreshStore.readStringField(payload, "access_token")
                            ?: TokenRefreshStore.readStringField(payload, "accessToken")
                            ?: TokenRefreshStore.readStringField(payload, "token")
                        val refreshToken = TokenRefreshStore.readStringField(tokenInfo, "refresh_token")
                            ?: TokenRefreshStore.readStringField(tokenInfo, "refreshToken")
                            ?: TokenRefreshStore.readStringField(payload, "refresh_token")
                            ?: TokenRefreshStore.readStringField(payload, "refreshToken")
                        val sessionSecret = TokenRefreshStore.readStringField(payload, "session_secret")
                            ?: TokenRefreshStore.readStringField(payload, "sessionSecret")
                            ?: TokenRefreshStore.readStringField(payload, "ssKey")
                        if (accessToken != null) {
                            tokenSessionStore.saveAccessToken(accessToken)
                        }
                        if (refreshToken != null) {
                            tokenSessionStore.saveRefreshToken(refreshToken)
                        }
                        if (sessionSecret != null) {
                            tokenSessionStore.saveSessionSecret(sessionSecret)
                        }
                    }
                }
            }
            // The caller gets the original envelope with data replaced by the decrypted JSON,
            // labelled as JSON.
            return response.newBuilder()
                .removeHeader("Content-Length")
                .body(decryptedBody.toResponseBody(JSON_MEDIA_TYPE))
                .build()
        }

        // The non-encrypted modes use a 16-byte random nonce written as 32 hex characters, high
        // nibble first; e.g. byte 0xA5 takes digit index 10, then index 5.
        val nonceBytes = ByteArray(16)
        RANDOM.nextBytes(nonceBytes)
        val nonce = buildString(32) {
            for (b in nonceBytes) {
                // Masking with 0xff turns a negative byte into 0..255, so the shift gives an index
                // in 0..15.
                append(HEX_DIGITS[(b.toInt() and 0xff) ushr 4])
                append(HEX_DIGITS[b.toInt() and 0xf])
            }
        }
        // Milliseconds since the epoch as decimal text, sent as X-Timespan and signed in
        // PlainBase64 mode.
        val timespan = System.currentTimeMillis().toString()
        val signedRequest = originalRequest.buildHeaders(commonHeaderValue, nonce, timespan)

        when (transferMode) {
            EncryptionMode.PlainBase64 -> {
                // PlainBase64 needs the session secret; without it the request fails instead of
                // going out unsigned.
                val secret = CredentialStore.readString(sessionStore, sessionStore.sessionSecret)
                    ?: throw ProtocolException("SessionSecret is not available for a business API request", null)
                // The HMAC input is the raw common JSON (not its Base64), nonce, timestamp and
                // plain body joined by '|', e.g. {...}|ab12...|123|{"a":1}; the server must
                // rebuild the same string.
                val requestModelStr = listOf(
                    merged.toString(),
                    nonce,
                    timespan,
                    plainBody
                ).joinToString("|")
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(secret.toByteArray(StandardCharsets.UTF_8), "HmacSHA256"))
                val signature = mac.doFinal(requestModelStr.toByteArray(StandardCharsets.UTF_8))

                signedRequest
                    .header("X-Signature", signature.encodeBase64())
                    .setEncodedBody(
                        originalRequest,
                        plainBody.toByteArray(StandardCharsets.UTF_8).encodeBase64(),
                        false
                    )
            }

            // Base64 mode only encodes the body and adds no signature header.
            EncryptionMode.Base64 -> {
                signedRequest
                    .setEncodedBody(
                        originalRequest,
                        plainBody.toByteArray(StandardCharsets.UTF_8).encodeBase64(),
                        false
                    )
            }

            // NoEncryption keeps the original body; EncryptedGcm has already returned above, so
            // this branch only makes the when exhaustive.
            EncryptionMode.NoEncryption,
            EncryptionMode.EncryptedGcm -> Unit
        }

        val nonEncryptedRequest = signedRequest.build()
        nonEncryptedRequest.tag(RequestIdTag::class.java)

        return chain.proceed(nonEncryptedRequest)
    }

    /**
     * Returns a builder with every COMMON_HEADERS entry cleared and X-Common, X-Nonce and
     * X-Timespan set. X-Token is added unless the request carries NoAuthTag. A Long tag picks the
     * token from requestLock under its monitor, otherwise the stored access token is read; a null
     * token omits the header.
     */
    private fun Request.buildHeaders(
        commonHeaderValue: String,
        nonce: String,
        timespan: String
    ): Request.Builder {
        val builder = newBuilder()
        COMMON_HEADERS.forEach { builder.removeHeader(it) }
        builder.header("X-Common", commonHeaderValue)
            .header("X-Nonce", nonce)
            .header("X-Timespan", timespan)
        val token = if (tag(NoAuthTag::class.java) != null) {
            null
        } else {
            val requestTag = tag(Long::class.javaObjectType)
            if (requestTag != null) {
                synchronized(requestLock) {
                    requestLock.getToken(requestTag)
                }
            } else {
                CredentialStore.readString(sessionStore, sessionStore.accessToken)
            }
        }
        if (token != null) {
            builder.header("X-Token", token)
        }
        return builder
    }

    /**
     * Seals one v2 request. A random 32-byte AES key is drawn, and a 24-byte header random is
     * hashed with a prefix into a 12-byte base nonce. The body is AES-GCM encrypted with AAD
     * binding method, path with query, kid, common header, timestamp and random, and the key is
     * RSA-OAEP wrapped. The returned context keeps what decryptResponse needs to check the reply.
     */
    private fun encryptRequest(
        originalRequest: Request,
        plainBody: String,
        commonHeaderValue: String,
        serverKey: ServerPublicKey
    ): PreparedEncryptedRequest {
        val aesKey = ByteArray(32).also(RANDOM::nextBytes)
        val headerRandom = ByteArray(24).also(RANDOM::nextBytes)
        val derivedNonce = MessageDigest.getInstance("SHA-256")
            .digest(NONCE_DERIVATION_PREFIX + byteArrayOf(0) + headerRandom)
            .copyOf(12)
        val requestNonce = derivedNonce.copyOf(derivedNonce.size)
        // Flipping bit 0 for the request and bit 1 for the response keeps the two nonces apart
        // under one key; e.g. a last byte 0x10 becomes 0x11 and 0x12.
        requestNonce[11] = (requestNonce[11].toInt() xor 1).toByte()
        val responseNonce = derivedNonce.copyOf(derivedNonce.size)
        responseNonce[11] = (responseNonce[11].toInt() xor 2).toByte()
        val nonces = NoncePair(requestNonce, responseNonce)
        // 24 bytes give 32 Base64 characters with no padding; the text is sent as X-Nonce and
        // reused in the response AAD.
        val encodedHeaderRandom = headerRandom.toByteString().base64().trimEnd('=')
        val timespan = System.currentTimeMillis().toString()
        // The encoded path and query must match what the server sees, since they are authenticated
        // here and checked again in the response AAD.
        val path = buildString {
            append(originalRequest.url.encodedPath)
            originalRequest.url.encodedQuery?.let {
                append('?')
                append(it)
            }
        }
        val encryptedHeaderAad = aadFields(
            "lito/v2/request",
            originalRequest.method,
            path,
            serverKey.kid,
            commonHeaderValue,
            timespan,
            encodedHeaderRandom
        )
        val encodedPlainBody = plainBody.toByteArray(StandardCharsets.UTF_8)
        // UTF-8 bodies over 4 MiB, i.e. 4,194,304 bytes, are refused before encryption.
        if (encodedPlainBody.size > 4 * 1024 * 1024) {
            throw ProtocolException("Encrypted API request body exceeds 4 MiB", null)
        }
        val encryptedBody = newAesGcmCipher(
            Cipher.ENCRYPT_MODE,
            aesKey,
            nonces.request,
            encryptedHeaderAad
        ).doFinal(encodedPlainBody)
        // OAEP uses SHA-256 for both the digest and MGF1 and an empty label; the server must
        // unwrap with the same parameters.
        val wrappedHeaderKey = try {
            val oaepParams = OAEPParameterSpec(
                "SHA-256",
                "MGF1",
                MGF1ParameterSpec.SHA256,
                PSource.PSpecified.DEFAULT
            )
            Cipher.getInstance("RSA/ECB/OAEPPadding").apply {
                init(Cipher.ENCRYPT_MODE, serverKey.publicKey, oaepParams)
            }.doFinal(aesKey)
        } catch (e: Exception) {
            throw ProtocolException("Unable to encrypt the v2 AES key", e)
        }
        // OAEP output is exactly the modulus length in bytes, the +7 rounding up; a 2048-bit key
        // gives 256.
        val modulusLength = (serverKey.publicKey.modulus.bitLength() + 7) / 8
        if (wrappedHeaderKey.size != modulusLength) {
            throw ProtocolException("RSA ciphertext length does not match the public key modulus", null)
        }
        val encodedRequestNonce = encodedHeaderRandom

        // The same timespan and header random used in the AAD go into the headers, so headers and
        // ciphertext agree.
        val request = originalRequest.buildHeaders(commonHeaderValue, encodedRequestNonce, timespan)
            .header("X-Crypto-Version", "2")
            .header("X-Crypto-Kid", serverKey.kid)
            .header("X-AES-Key", wrappedHeaderKey.encodeBase64())
            .setEncodedBody(originalRequest, encryptedBody.encodeBase64(), true)
            .build()
        return PreparedEncryptedRequest(
            request,
            CryptoContext(
                aesKey = aesKey,
                nonce = nonces.response,
                method = originalRequest.method,
                url = path,
                kid = serverKey.kid,
                requestNonce = encodedRequestNonce
            )
        )
    }

    /**
     * Replaces the body with the encoded text as text/plain and keeps the method; a bodiless
     * request whose method is not in BODY_METHODS, such as GET, is returned as is.
     */
    private fun Request.Builder.setEncodedBody(
        originalRequest: Request,
        encodedValue: String,
        encrypted: Boolean
    ): Request.Builder {
        if (originalRequest.body == null && originalRequest.method !in BODY_METHODS) {
            return this
        }
        val mediaType = PLAIN_TEXT_TYPE
        val body: RequestBody = if (encrypted) {
            EncryptedTextBody(encodedValue)
        } else {
            encodedValue.toRequestBody(mediaType)
        }
        return removeHeader("Content-Length")
            .header("Content-Type", mediaType.toString())
            .method(originalRequest.method, body)
    }

    /**
     * Checks the envelope, rebuilds the response AAD from the stored context plus status, typed
     * code and msg, then decrypts data, laid out as a 12-byte nonce followed by ciphertext and
     * tag. An absent or null code is authenticated as integer 200, a string code as "s", a numeric
     * one as "i"; an absent, null or empty msg becomes "success". Any mismatch makes GCM
     * decryption fail.
     */
    private fun String.decryptResponse(statusCode: Int, context: CryptoContext): String? {
        val responseBody = runCatching { Json.parseToJsonElement(this).jsonObject }.getOrNull()
            ?: return null
        val encodedData = responseBody["data"]
            ?.takeIf { it is JsonPrimitive && it.isString && it.content.isNotBlank() }
            ?.jsonPrimitive
            ?: return null
        val codeElement = responseBody["code"]?.takeIf { it !is JsonNull }
        val code = when {
            codeElement == null -> "i" to "200"
            codeElement !is JsonPrimitive -> throw ProtocolException("Encrypted v2 response code has an invalid type", null)
            codeElement.isString -> "s" to codeElement.content
            else -> "i" to (codeElement.longOrNull
                ?: throw ProtocolException("Encrypted v2 response code must be an int64 or string", null)).toString()
        }
        val message = responseBody["msg"]?.takeIf { it !is JsonNull }?.let {
            if (it !is JsonPrimitive) {
                throw ProtocolException("Encrypted v2 response msg has an invalid type", null)
            }
            if (!it.isString) {
                throw ProtocolException("Encrypted v2 response msg must be a string", null)
            }
            it.content.ifEmpty { "success" }
        } ?: "success"
        val aad = aadFields(
            "lito/v2/response",
            context.method,
            context.url,
            context.kid,
            context.requestNonce,
            statusCode.toString(),
            code.first,
            code.second,
            message
        )
        val encryptedEnvelope = encodedData.content.decodeBase64()
        // 12 nonce bytes plus the 16-byte GCM tag are the minimum, so 27 bytes or fewer are
        // rejected.
        if (encryptedEnvelope.size < 16 + 12) {
            throw ProtocolException("Encrypted v2 response data is too short", null)
        }
        val envelopeNonce = encryptedEnvelope.copyOfRange(0, 12)
        // Comparing with the expected response nonce ties the reply to this request; isEqual takes
        // time independent of where the bytes differ.
        if (!MessageDigest.isEqual(envelopeNonce, context.nonce)) {
            throw ProtocolException("Encrypted v2 response nonce does not match the request", null)
        }
        val plaintext = newAesGcmCipher(
            Cipher.DECRYPT_MODE,
            context.aesKey,
            context.nonce,
            aad
        ).doFinal(encryptedEnvelope.copyOfRange(12, encryptedEnvelope.size))
            .decodeToString()
        val dataJson = Json.parseToJsonElement(plaintext)
        // Every field is copied in order, with only data swapped for the parsed plaintext.
        return buildJsonObject {
            for ((key, value) in responseBody) {
                put(key, if (key == "data") dataJson else value)
            }
        }.toString()
    }
}
