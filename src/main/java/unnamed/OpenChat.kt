/*
 * Carries a user id and nickname as an f06 with data-class equality.
 */
package unnamed

data class OpenChat(
    val userId: Long,
    val nickname: String,
) : f06
