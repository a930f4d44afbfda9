/*
 * Loads a chat peer's data for the open conversation and stops whenever the open peer is no longer
 * expectedId. The peer load starts at once; when no fallback account type is given, the user card
 * is fetched and applied first. If the UI state does not allow sending, the peer may be refreshed
 * and the work ends. Otherwise read receipts are reported in parallel, and the peer result is
 * applied only after any reload forced by a newer loadGeneration.
 */
package unnamed

import com.zalriren.lito.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PeerCardSyncCoroutine(
    val owner: ChatMessageViewModel,
    val expectedId: Long,
    val fallback: AccountType?,
    val userId: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        val currentContactId = owner.currentPeerId()
        if (currentContactId != expectedId) return

        if (owner.pendingSync != null) {
            owner.pendingSyncResult = null
        }

        var savedX = owner.loadGeneration
        var savedY = owner.loadToken

        // UNDISPATCHED runs loadPeer on this thread until its first suspension, so the load is
        // already under way during the card fetch.
        val markDefer = scope.async(start = CoroutineStart.UNDISPATCHED) {
            owner.peerRepository.loadPeer(userId)
        }

        if (fallback == null) {
            val firstQueued = owner.userCardRepository.fetchUserCards(listOf(userId))
            coroutineContext.ensureActive()
            if (owner.currentPeerId() != expectedId) return
            // A missing card raises IllegalStateException, so it is shown as a toast with its
            // message; cancellation is rethrown instead.
            val peerCard = firstQueued.mapCatching { cardList ->
                cardList.cards.firstOrNull { it.userId == userId }
                    ?: throw IllegalStateException("Peer user card is missing")
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                owner.uiEvents.emit(ToastEvent(error.message ?: AppStrings.text(R.string.moment_list_toast2, null)))
                return
            }
            owner.applyPeerCard(userId, peerCard.cardState, peerCard)
        }

        val current = owner.uiState.value as MessageChatUiState

        if (!current.canSendToOther()) {
            // A refresh is done when the peer is not interactive or a fallback was given; a
            // sendable-blocked but interactive peer without fallback just stops.
            if (!current.isPeerInteractive() || fallback != null) {
                owner.refreshPeer(userId, interactive = current.isPeerInteractive())
            }
            return
        }

        scope.launch { owner.reportReadReceipts(userId) }
        var result = markDefer.await()
        // Reload until no newer generation started while the previous load was running.
        while (true) {
            coroutineContext.ensureActive()
            if (owner.currentPeerId() != expectedId) return
            val error = result.exceptionOrNull()
            if (error is CancellationException) throw error
            val latestX = owner.loadGeneration
            // Example: the load began at generation 3 and loadGeneration is now 4, so the token is
            // re-read, the peer is reloaded and savedX becomes 4.
            if (savedX == latestX) {
                owner.applyPeerResult(userId, expectedId, savedY, result)
                return
            }
            savedY = owner.loadToken
            result = owner.peerRepository.loadPeer(userId)
            savedX = latestX
        }
    }
}
