// Stand-in for the app's API server (the real one can't be had): the event report (analytics and
// install events; the path was chosen, no first-commit file names it). Each event sent is kept,
// in order, under the path; the answer is an empty object.
package lito.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

object EventEndpoints : StandInEndpoints {
    const val EVENT_REPORT = "api/v1/report/event"

    override fun install(server: ApiStandIn) {
        server.handle(EVENT_REPORT) { call ->
            val sent = call.bodyObject["events"] as? JsonArray ?: JsonArray(emptyList())
            synchronized(server.store) {
                val kept = server.store[EVENT_REPORT] as? JsonArray ?: JsonArray(emptyList())
                server.store[EVENT_REPORT] = JsonArray(kept + sent)
            }
            StandInReply.ok(JsonObject(emptyMap()))
        }
    }
}
