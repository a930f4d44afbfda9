/*
 * Serializable log event record; withProperties returns a copy with only the properties JSON
 * replaced, leaving ids and timestamp unchanged.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class EventAndLogEvent(
    val logId: String,
    val eventName: String,
    val clientTs: String,
    val currentUid: String,
    val properties: JsonObject,
) {
    fun withProperties(properties: JsonObject): EventAndLogEvent = copy(properties = properties)
}
