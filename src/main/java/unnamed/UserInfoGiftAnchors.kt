/*
 * Pairs a button's packed offset with the avatar's node result.
 */
package unnamed

internal data class UserInfoGiftAnchors(
    val button: PackedOffset,
    val avatar: NodeResult,
)
