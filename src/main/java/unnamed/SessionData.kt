/*
 * Serializable session state: details, plus a background timestamp and a string map, both null by
 * default.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SessionData(
	val sessionDetails: SessionDetails,
	val backgroundTime: Timestamp? = null,
	val processDataMap: Map<String, String>? = null
)
