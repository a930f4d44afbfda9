/*
 * Loads the gold balance for one account session and applies it to the owner's shared panel state.
 * Results that arrive after a newer load started, or after the session changed, are dropped. On
 * success it stores the panel, may start a one-time warm-up service per key, and publishes a
 * loaded or empty UI state. On failure it always posts an error event, and it clears the panel
 * only when the load was not a forced refresh.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class WalletLoadTask(
	private val owner: WalletRefreshTaskOwner,
	private val generation: Long,
	private val accountId: Long,
	private val sessionId: Long,
	private val expiry: Long?,
	private val key: String,
	private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// The state holder is read before the suspending call, so the result is written to this
		// same holder.
		val state = owner.uiState
		val result = try {
			owner.repository.getGoldBalance()
		} catch (exception: CancellationException) {
			throw exception
		} catch (throwable: Throwable) {
			// Any failure other than cancellation becomes a failed Result, so one fold below
			// handles both cases.
			Result.failure<SignInPanel?>(throwable)
		}
		// The result is ignored if loadGeneration moved on or the account, session or expiry is no
		// longer current.
		if (generation != owner.loadGeneration || !owner.isCurrent(accountId, sessionId, expiry)) return
		result.fold(
			onSuccess = { wallet ->
				owner.panel = wallet
				owner.panelSessionId = if (wallet != null) sessionId else null
				if (wallet == null) {
					// With no panel, there is no claim left to track.
					owner.pendingClaim = null
				}
				if (wallet != null && (wallet.status == RewardStatus.PENDING || wallet.status == RewardStatus.CLAIMED_TODAY) && expiry != null && owner.warmedKeys.add(key)) {
					// The warm-up runs once per key, because warmedKeys.add returns false for a
					// key already present. This local holds the non-null expiry for the coroutine.
					val expiryValue: Long = expiry
					// With UNDISPATCHED, beginService starts right away on the current thread
					// until its first suspension.
					owner.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
						owner.beginService(accountId, sessionId, expiryValue, true, key)
					}
				}
				state.value = if (wallet != null) {
					RewardLoaded(WalletRefreshTaskOwner.panelUi(wallet), false, wallet.message)
				} else {
					RewardEmpty
				}
			},
			onFailure = { error ->
				val message = owner.errorMessage(com.zalriren.lito.R.string.common_load_failed, error)
				owner.events.post(ErrorEvent(message))
				if (!forceRefresh) {
					// On a forced refresh these steps are skipped, so the panel and UI shown
					// before stay in place and only the error event appears.
					owner.panel = null
					owner.panelSessionId = null
					state.value = LoadError(message)
				}
			}
		)
	}
}
