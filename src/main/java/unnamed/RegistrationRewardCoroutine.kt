/*
 * Calls the registration reward endpoints through the source's request runner, and checks each
 * response before returning it. Runner failures are rethrown by getOrThrow. Malformed data is
 * logged through Logger2 and returned as null.
 */
package unnamed

class RegistrationRewardCoroutine(private val registration: RegistrationRewardSource) {
    suspend fun acknowledge() = registration.api.ackRegistrationReward(HeaderDefaults.INSTANCE)

    suspend fun fetchStatus() = registration.api.getRegistrationReward(HeaderDefaults.INSTANCE)

    suspend fun acknowledgeChecked(): RegistrationRewardAck? {
        val ack = registration.requestRunner.run { acknowledge() }.getOrThrow()
        if (ack == null) {
            Logger2.report("Missing registration reward acknowledgement")
            return null
        }

        val rewardId = ack.rewardId
        // An acknowledgement is accepted only with status 2 and a non-blank rewardId.
        if (ack.status != 2 ||
            rewardId == null ||
            rewardId.isBlank()
        ) {
            Logger2.report("Invalid registration reward acknowledgement")
            return null
        }
        return ack
    }

    suspend fun fetchChecked(): RegistrationReward? {
        // A null response returns null without logging.
        val reward = registration.requestRunner.run { fetchStatus() }.getOrThrow() ?: return null

        val status = reward.status
        if (status == null) {
            Logger2.report("Missing registration reward status")
            return null
        }
        val statusValue = status.toInt()
        // Only statuses 0 to 2 pass; for example, 3 is logged and dropped.
        if (statusValue !in 0..2) {
            Logger2.report("Unknown registration reward status")
            return null
        }

        // Only status 1 requires an ID and a complete popup; statuses 0 and 2 are returned as they
        // are.
        if (statusValue == 1) {
            if (reward.rewardId.isNullOrBlank()) {
                Logger2.report("Missing registration reward ID")
                return null
            }

            val popup = reward.reward
            if (popup == null) {
                Logger2.report("Missing registration reward popup")
                return null
            }

            if (popup.firstTitle.isBlank() ||
                popup.firstButtonText.isBlank() ||
                popup.secondTitle.isBlank() ||
                popup.secondAmountText.isBlank() ||
                popup.secondButtonText.isBlank()
            ) {
                Logger2.report("Incomplete registration reward popup")
                return null
            }
        }

        return reward
    }
}
