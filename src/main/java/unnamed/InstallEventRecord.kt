/*
 * Serializable pairing of an event with a reported flag, false by default.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class InstallEventRecord(
    val event: EventAndLogEvent,
    val reported: Boolean = false,
)
