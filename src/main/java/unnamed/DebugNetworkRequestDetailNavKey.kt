/*
 * Serializable navigation route naming one network request by its string id.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class DebugNetworkRequestDetailNavKey(val requestId: String) : Route()
