/*
 * Immutable pair of a tf6 and a NodeResult with value equality.
 */
package unnamed

data class HomeGiftAnchors(
    val button: tf6,
    val avatar: NodeResult,
)
