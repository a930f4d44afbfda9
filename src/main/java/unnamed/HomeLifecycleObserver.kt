/*
 * Ties the home screen's start and stop to the repository's conversation state. On stop it cancels
 * any pending restore job, clears the coin source and stores a snapshot of the active
 * conversation, or null when there is none or it belongs to another account. On the next start it
 * recovers the session for the logged-in account. It then relaunches the restore from that
 * snapshot only when the snapshot's account still matches.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeLifecycleObserver(
    private val viewModel: TencentImChatRepository,
    private val pendingProvider: CoinSource,
) : DefaultLifecycleObserver {
    /**
     * Starts false, so the first onStart only installs the coin source and restores nothing.
     */
    private var wasStopped = false

    override fun onStart(owner: LifecycleOwner) {
        viewModel.coinCache = pendingProvider
        if (!wasStopped) {
            return
        }
        wasStopped = false

        val loggedInAccount = viewModel.getLoggedInAccount() ?: return
        viewModel.session.recoverForeground(loggedInAccount.id)

        val cachedState = viewModel.cachedState ?: return
        if (cachedState.conversation.account != loggedInAccount) {
            return
        }

        viewModel.cachedState = cachedState
        // The job is kept so a later onStop can cancel a restore that has not finished.
        viewModel.cachedConversations = viewModel.scope.launch(Dispatchers.Main.immediate) {
            viewModel.restoreConversation(cachedState, pendingProvider, false)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        wasStopped = true
        val appScope = viewModel.session
        viewModel.coinCache = null
        viewModel.cachedConversations?.cancel(null)

        val activeConversation = viewModel.activeConversation
        // An existing cached state for the same conversation instance is updated with fresh seen
        // and retry values rather than rebuilt.
        val snapshot = when {
            activeConversation == null || viewModel.getLoggedInAccount() != activeConversation.account -> null
            viewModel.cachedState?.takeIf { it.conversation === activeConversation } != null -> {
                viewModel.cachedState?.copy(
                    seenMessageIds = appScope.seenState.flow.value.latestId,
                    messageRetryScheduler = appScope.retryState.flow.value.toLong(),
                )
            }

            else -> viewModel.buildConversationSnapshot(activeConversation)
        }
        viewModel.cachedState = snapshot
    }
}
