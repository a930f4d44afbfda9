/*
 * Pairs an evaluated value with an optional count of remaining milliseconds.
 */
package unnamed

data class ReplyRewardEvaluation(
    val value: Any,
    val remainingMillis: Long?,
)
