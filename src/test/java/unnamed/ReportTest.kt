package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test

/** J14: a report's heartbeat and its image (address, then confirm) reach the stand-in. */
class ReportTest {
    @Test fun reportReachesTheStandIn() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            val api = server.retrofitFor(7).create(ReportApi::class.java)

            assertEquals(200, api.reportHeartbeat(mapOf("targetMid" to "22")).code)
            assertEquals(1, (server.store[ProfileEndpoints.heartbeatKey(7)] as JsonArray).size)

            val address = api.uploadImage(UploadAddressRequest(UploadType.IMAGE, "shot.jpg", "image/jpeg", 10)).data!!
            val stored = server.store[ProfileEndpoints.uploadKey(address.objectKey)] as JsonObject
            assertEquals(JsonPrimitive("image"), stored["uploadType"])
            assertEquals(address.objectKey, api.confirmImageUpload(ConfirmUploadRequest(UploadType.IMAGE, address.objectKey, 10)).data!!.objectKey)
            assertEquals(404004, api.confirmImageUpload(ConfirmUploadRequest(UploadType.IMAGE, "other", 10)).code)
        }
    }
}
