/*
 * Runs one collection job chosen by caseIndex, feeding a StateReducer with the same index into the
 * owner. run suspends while the collected flow stays active.
 */
package unnamed

import kotlinx.coroutines.flow.combine

class LaunchSequenceCoroutine(
    private val caseIndex: Int, private val owner: FeedRepository) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                // Emits once all three sources have emitted, then on any new value, combining the
                // latest of each.
                combine(
                    flowFrom(StateReader(owner.state, 11)),
                    owner.walletRepository.updates,
                    SessionInitCoroutine(3, null, 1)
                ).collect(StateReducer(owner, 0))
            }
            1 -> {
                AppEvents.events.collect(StateReducer(owner, 1))
            }
            2 -> {
                val wallets = owner.walletRepository.wallets
                wallets.collect(StateReducer(owner, 2))
            }
            else -> {
                val profile = owner.userProfileRepository.userProfile
                profile.collect(StateReducer(owner, 3))
            }
        }
    }
}
