package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import lito.server.ApiStandIn
import lito.server.ConfigEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bridge's sendRequest answers the page with the gateway's reply; it refuses a path off the gateway and reports an HTTP failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendRequestTest {
    private fun call(path: String) = buildJsonObject {
        put("path", path); put("method", "POST"); put("params", buildJsonObject { put("page", 1) })
    }

    @Test fun sendRequestAnswersWithTheGatewaysReply() = runBlocking {
        val server = ApiStandIn().start().apply { install(ConfigEndpoints) }
        server.store["api/v1/config/business"] = buildJsonObject { put("feature", "on") }
        val handler = SendRequestHandler(BusinessRequestSender(server.requestHandlerFor(7L, RuntimeEnvironment.getApplication())))

        val answer = handler.handle(call("api/v1/config/business")).let { it as? BridgeSuccess ?: error(it.toString()) }
        assertEquals(JsonPrimitive(200), answer.data.jsonObject["statusCode"])
        assertEquals(buildJsonObject { put("feature", "on") }, answer.data.jsonObject.getValue("data").jsonObject["data"])

        assertEquals("INVALID_PARAMS", (handler.handle(call("https://elsewhere.test/api/v1/config/business")) as Failure).code)
        assertEquals(Failure("HTTP_ERROR", "HTTP 404"), handler.handle(call("api/v1/no/such/endpoint")))
    }
}
