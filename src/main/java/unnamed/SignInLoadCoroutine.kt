/*
 * Loads a sign-in panel and checks it before handing it on. Kind 0 fetches the raw panel from the
 * owner's service with default headers. Every other kind runs a kind-0 instance through the
 * owner's container and validates the result. It returns null, with an error log, at the first
 * inconsistency it finds.
 */
package unnamed

import kotlin.text.Regex

class SignInLoadCoroutine(
    val owner: SignInHelper,
    val kind: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                owner.service.getSignInPanel(HeaderDefaults.DEFAULT)
            }
            1 -> {
                loadPanel()
            }
            else -> loadPanel()
        }
    }

    private suspend fun loadPanel(): SignInPanel? {
        val container = owner.container
        // The fetch runs as a separate kind-0 coroutine inside the container, and failures are
        // rethrown by getOrThrow. A null panel ends loading with null.
        val panel = container.execute(block = SignInLoadCoroutine(owner, 0))
            .getOrThrow() as SignInPanel? ?: return null

        val rewards: List<SignInRewardItem> = panel.rewards
        val datePattern: Regex = SignInHelper.DATE_PATTERN

        owner.validateBusinessDay(panel.businessDay)

        if (panel.status == SignInPanelStatus.UNSPECIFIED) {
            LogTag.error("Unknown sign-in panel status")
            return null
        }

        val current = owner.parseDecimalInt64(panel.current)
        val total = owner.parseDecimalInt64(panel.total)
        // Progress must describe exactly the reward list. For example, total 7 with 7 rewards and
        // current 3 passes, while current 8 or a total of 6 fails.
        if (!(total > 0L && total == rewards.size.toLong() && current <= total)) {
            LogTag.error("Inconsistent sign-in progress")
            return null
        }

        // Rewards have to be numbered 1..n in list order
        rewards.forEachIndexed { index, reward ->
            if (reward.index != index + 1) {
                LogTag.error("Invalid sign-in reward order")
                return null
            }
            if (reward.status == SignInRewardStatus.UNSPECIFIED) {
                LogTag.error("Unknown sign-in reward status")
                return null
            }
            // The reward count is parsed only as a check, and the parsed value is discarded.
            owner.parseDecimalInt64(reward.reward.rewardCount)
        }
        return panel
    }
}
