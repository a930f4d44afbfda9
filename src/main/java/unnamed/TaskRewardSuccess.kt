/*
 * Success state for a task reward, carrying the reward, the animation and chest flags, and a
 * nullable task key.
 */
package unnamed

data class TaskRewardSuccess(
    val reward: CheckInRewardUiModel,
    val isAnimating: Boolean,
    val isChestReward: Boolean,
    val taskKey: String?
) : TaskRewardState {
    override fun toString(): String =
        "Success(reward=$reward, isAnimating=$isAnimating, isChestReward=$isChestReward, taskKey=$taskKey)"
}
