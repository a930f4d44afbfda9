// Stand-in for the app's API server (the real one can't be had): a small HTTPS server on loopback
// (okhttp3 MockWebServer with a Dispatcher) that speaks the app's transport (StandInTransport),
// serves the gateway key it made, keeps sessions and stores what it is sent, and answers from it.
// Endpoints are handlers: each group stands in its own file as an object implementing
// StandInEndpoints and `server.install(TheirEndpoints)`. Config and session endpoints come built in.
package lito.server

import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/** One decoded request, as a handler sees it. */
class StandInCall(
    val method: String,
    /** Path without the leading slash, e.g. "api/v1/config/app". */
    val path: String,
    val url: HttpUrl,
    val headers: (String) -> String?,
    /** The decoded X-Common header. */
    val common: JsonObject,
    /** The decoded body, JsonNull when there is none. */
    val body: JsonElement,
    /** The session of the X-Token sent, null without a token. */
    val session: StandInSession?,
    /** True when the X-Token was sent but is unknown or expired. */
    val tokenRejected: Boolean,
) {
    val bodyObject: JsonObject get() = body as? JsonObject ?: JsonObject(emptyMap())
}

/** A handler's answer: a business code, its message and data, under an HTTP status. */
class StandInReply(
    val code: Int = 200,
    val msg: String = "success",
    val data: JsonElement = JsonNull,
    val httpStatus: Int = 200,
) {
    companion object {
        fun ok(data: JsonElement = JsonNull) = StandInReply(data = data)
        fun unauthorized() = StandInReply(401002, "token expired", JsonNull, 401)
    }
}

fun interface StandInHandler {
    fun handle(call: StandInCall): StandInReply
}

/** A set of endpoints installed on the server. */
interface StandInEndpoints {
    fun install(server: ApiStandIn)
}

/** A session the server opened: its tokens, secret and when its access token runs out. */
class StandInSession(
    val userId: Long,
    @Volatile var accessToken: String,
    @Volatile var refreshToken: String,
    val sessionSecret: String,
    @Volatile var accessExpiresAtMillis: Long,
)

class ApiStandIn : Closeable {
    private val json = Json { ignoreUnknownKeys = true }
    private val routes = ConcurrentHashMap<String, Pair<Boolean, StandInHandler>>()
    private val server = MockWebServer()
    private val serverCert: HeldCertificate
    /** The key id is empty: the only one the app's key-id pattern accepts. */
    val gatewayKey = GatewayKey("")

    /** Everything the server was sent, by path, in order. */
    val received = ConcurrentHashMap<String, MutableList<JsonElement>>()

    /** Web pages (HTML) the server serves as they are, by path, e.g. the app's H5 pages. */
    val pages = ConcurrentHashMap<String, String>()

    /** Values the server answers from, by name; handlers and operators put them here. */
    val store = ConcurrentHashMap<String, JsonElement>()

    val sessions = CopyOnWriteArrayList<StandInSession>()

    /** How long an access token lives. */
    @Volatile var accessTokenTtlMillis: Long = 2 * 60 * 60 * 1000L

    init {
        val host = InetAddress.getByName("localhost").canonicalHostName
        serverCert = HeldCertificate.Builder()
            .commonName("localhost")
            .addSubjectAlternativeName(host)
            .addSubjectAlternativeName("localhost")
            .addSubjectAlternativeName("127.0.0.1")
            .build()
        val certificates = HandshakeCertificates.Builder().heldCertificate(serverCert).build()
        server.useHttps(certificates.sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = serve(request)
        }
        install(SessionEndpoints)
        install(ConfigEndpoints)
    }

    fun install(endpoints: StandInEndpoints): ApiStandIn = apply { endpoints.install(this) }

    /** Adds a handler for a path; with authenticated it is refused unless a live X-Token is sent. */
    fun handle(path: String, authenticated: Boolean = false, handler: StandInHandler) {
        routes[path.trimStart('/')] = authenticated to handler
    }

    /**
     * Starts on loopback and makes this JVM trust the server's certificate (the default trust
     * store is pointed at a file holding it), so the app's own client can reach it unchanged.
     */
    fun start(): ApiStandIn {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val trust = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("lito-standin", serverCert.certificate)
        }
        val file = File.createTempFile("lito-standin", ".p12").apply { deleteOnExit() }
        file.outputStream().use { trust.store(it, "standin".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "standin")
        return this
    }

    /** How many requests reached the server. */
    val requestCount: Int get() = server.requestCount

    /** The API base URL, e.g. https://127.0.0.1:PORT/ */
    val baseUrl: HttpUrl get() = server.url("/")

    /** Where the gateway key is served. */
    val gatewayKeyUrl: HttpUrl get() = server.url("/$GATEWAY_KEY_PATH")

    /** A client trusting this server only (for callers that do not use the JVM default). */
    fun clientCertificates(): HandshakeCertificates =
        HandshakeCertificates.Builder().addTrustedCertificate(serverCert.certificate).build()

    fun openSession(userId: Long): StandInSession {
        val session = StandInSession(
            userId,
            StandInTransport.token(),
            StandInTransport.token(),
            StandInTransport.token(16),
            System.currentTimeMillis() + accessTokenTtlMillis,
        )
        sessions.removeIf { it.userId == userId }
        sessions += session
        return session
    }

    fun sessionByAccessToken(token: String?): StandInSession? =
        token?.let { t -> sessions.firstOrNull { it.accessToken == t } }

    fun sessionByRefreshToken(token: String?): StandInSession? =
        token?.let { t -> sessions.firstOrNull { it.refreshToken == t } }

    override fun close() = server.shutdown()

    private fun serve(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val method = request.method ?: "GET"
        val path = url.encodedPath.trimStart('/')
        pages[path]?.takeIf { method == "GET" }?.let { page ->
            return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(page)
        }
        if (path == GATEWAY_KEY_PATH && method == "GET") {
            return answer(
                200,
                StandInTransport.envelope(
                    200, "success",
                    buildJsonObject {
                        put("active_kid", JsonPrimitive(gatewayKey.kid))
                        put("public_key_pem", JsonPrimitive(gatewayKey.publicKeyPem))
                    }
                )
            ).setHeader("Cache-Control", "max-age=1800")
        }
        val headers: (String) -> String? = { request.getHeader(it) }
        var exchange: GcmExchange? = null
        val rawBody = request.body.readUtf8()
        val plain: String
        try {
            val pathAndQuery = url.encodedPath + (url.encodedQuery?.let { "?$it" } ?: "")
            val contentType = headers("Content-Type").orEmpty()
            plain = when {
                headers("X-Crypto-Version") == "2" ->
                    StandInTransport.openGcm(gatewayKey, method, pathAndQuery, headers, rawBody)
                        .also { exchange = it.first }.second

                contentType.startsWith("text/plain") || headers("X-Signature") != null -> {
                    val decoded = if (rawBody.isEmpty()) "" else StandInTransport.unb64(rawBody).decodeToString()
                    val signature = headers("X-Signature")
                    if (signature != null) {
                        val secret = sessionByAccessToken(headers("X-Token"))?.sessionSecret
                            ?: return answer(401, StandInTransport.envelope(401002, "token expired", null))
                        val common = StandInTransport.unb64(headers("X-Common").orEmpty()).decodeToString()
                        val expected = StandInTransport.signature(
                            secret, common, headers("X-Nonce").orEmpty(), headers("X-Timespan").orEmpty(), decoded
                        )
                        if (expected != signature) throw TransportException(400, "signature does not match")
                    }
                    decoded
                }

                else -> rawBody
            }
        } catch (e: TransportException) {
            return answer(e.httpStatus, StandInTransport.envelope(e.httpStatus, e.message.orEmpty(), null))
        }
        val body = if (plain.isBlank()) JsonNull else runCatching { json.parseToJsonElement(plain) }
            .getOrElse { return answer(400, StandInTransport.envelope(400, "body is not JSON", null)) }
        val common = runCatching {
            json.parseToJsonElement(StandInTransport.unb64(headers("X-Common").orEmpty()).decodeToString()).jsonObject
        }.getOrElse { JsonObject(emptyMap()) }
        received.getOrPut(path) { CopyOnWriteArrayList() } += body

        val token = headers("X-Token")
        val session = sessionByAccessToken(token)
        val live = session != null && System.currentTimeMillis() < session.accessExpiresAtMillis
        val call = StandInCall(method, path, url, headers, common, body, session.takeIf { live }, token != null && !live)
        val (authenticated, handler) = routes[path]
            ?: return answer(404, StandInTransport.envelope(404, "no such endpoint", null))
        val reply = if (authenticated && call.session == null) StandInReply.unauthorized() else handler.handle(call)
        val sealed = exchange
        val envelope = if (sealed != null && reply.data != JsonNull) {
            StandInTransport.sealGcm(sealed, reply.httpStatus, reply.code, reply.msg, reply.data)
        } else {
            StandInTransport.envelope(reply.code, reply.msg, reply.data)
        }
        return answer(reply.httpStatus, envelope)
    }

    companion object {
        const val GATEWAY_KEY_PATH = "api/v1/gateway/public_key"
    }

    private fun answer(status: Int, body: JsonObject): MockResponse =
        MockResponse().setResponseCode(status)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(body.toString())
}
