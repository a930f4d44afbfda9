/*
 * Serializable request for a page of blocked users; limit defaults to 20 and after to null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
public data class BlockedUsersRequest(
    val limit: Int = 20,
    val after: UserCursor? = null
)
