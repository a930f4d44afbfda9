// Stand-in for the app's API server (the real one can't be had): the two-step upload. The address
// call hands out an object key and a PUT address on a small object store beside the server
// (okhttp3 MockWebServer on loopback); the store keeps every PUT body by key; the confirm call
// answers the file's address only for a key whose bytes were put, and records it under
// "upload/<objectKey>". A log report (the client log upload's, at the path chosen for ReportApi) is
// kept under "report/log/<n>".
package lito.server

import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.longOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object UploadEndpoints : StandInEndpoints {
    const val UPLOAD_ADDRESS = "api/v1/report/upload/image"
    const val UPLOAD_CONFIRM = "api/v1/report/upload/image/confirm"
    const val LOG_REPORT = "api/v1/report/log/status"

    /** What was put, by object key. */
    class StoredObject(val bytes: ByteArray, val contentType: String?)

    val objects = ConcurrentHashMap<String, StoredObject>()

    private var storage: MockWebServer? = null

    /** The object store, started on first use. */
    @Synchronized
    fun storage(): MockWebServer = storage ?: MockWebServer().also { server ->
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val key = request.requestUrl?.encodedPath?.removePrefix("/objects/")
                    ?: return MockResponse().setResponseCode(400)
                return when (request.method) {
                    "PUT" -> {
                        objects[key] = StoredObject(request.body.readByteArray(), request.getHeader("Content-Type"))
                        MockResponse().setResponseCode(200)
                    }
                    "GET" -> objects[key]?.let { stored ->
                        MockResponse().setResponseCode(200)
                            .setHeader("Content-Type", stored.contentType ?: "application/octet-stream")
                            .setBody(okio.Buffer().write(stored.bytes))
                    } ?: MockResponse().setResponseCode(404)
                    else -> MockResponse().setResponseCode(405)
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        storage = server
    }

    fun objectUrl(objectKey: String): String = storage().url("/objects/$objectKey").toString()

    override fun install(server: ApiStandIn) {
        server.handle(UPLOAD_ADDRESS, authenticated = true) { call ->
            val body = call.bodyObject
            val fileName = (body["fileName"] as? JsonPrimitive)?.content
            val size = (body["fileSize"] as? JsonPrimitive)?.longOrNull
            if (fileName.isNullOrBlank() || size == null || size < 0) {
                return@handle StandInReply(400, "fileName and fileSize are required")
            }
            val type = (body["uploadType"] as? JsonPrimitive)?.content ?: "file"
            val objectKey = "$type/${call.session!!.userId}/${UUID.randomUUID()}-$fileName"
            StandInReply.ok(buildJsonObject {
                put("uploadUrl", JsonPrimitive(objectUrl(objectKey)))
                put("objectKey", JsonPrimitive(objectKey))
            })
        }
        server.handle(UPLOAD_CONFIRM, authenticated = true) { call ->
            val objectKey = (call.bodyObject["objectKey"] as? JsonPrimitive)?.content
            if (objectKey == null || objects[objectKey] == null) {
                return@handle StandInReply(404, "no object was put under this key")
            }
            val file = buildJsonObject {
                put("objectKey", JsonPrimitive(objectKey))
                put("fileUrl", JsonPrimitive(objectUrl(objectKey)))
            }
            server.store["upload/$objectKey"] = JsonObject(file + call.bodyObject)
            StandInReply.ok(file)
        }
        server.handle(LOG_REPORT, authenticated = true) { call ->
            synchronized(server.store) {
                server.store["report/log/${server.store.keys.count { it.startsWith("report/log/") }}"] = call.bodyObject
            }
            StandInReply.ok(JsonObject(emptyMap()))
        }
    }
}
