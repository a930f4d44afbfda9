/*
 * Plain value holding a set of user IDs and one login session ID.
 */
package unnamed

data class UserHiSucceeded(
    val userIds: Set<Long>,
    val loginSessionId: Long,
)
