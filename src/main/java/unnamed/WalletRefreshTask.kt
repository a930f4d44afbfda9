/*
 * Runs one of two wallet jobs for a given session key. Variant 0 refreshes the wallet, logs the
 * start and the outcome, and, if the session is still current, records whether the sign-in panel
 * is missing and triggers a refresh when it is. Any other variant waits a second, waits for any
 * running refresh job, then reloads if the session is still current.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class WalletRefreshTask(
	private val viewModel: AuthenticatedMainViewModel,
	private val params: SessionKey,
	private val variant: Int
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		when (variant) {
			0 -> {
				viewModel.eventLogger.log(
					"wallet_refresh",
					"start",
					"source=entry memberId=${params.memberId} sessionId=${params.sessionId}"
				)
				try {
					viewModel.walletRepository.refreshWallet().getOrThrow()
					viewModel.eventLogger.log(
						"wallet_refresh",
						"success",
						"source=entry sessionCurrent=${viewModel.isCurrentSession(params)} walletStatus=${UserBalance.current.state.value?.status}"
					)
					// A result for a session that has since been replaced must not change the view
					// model's flags.
					if (viewModel.isCurrentSession(params)) {
						val panelMissing = AuthenticatedMainViewModel.pendingSignInPanel() == null
						viewModel.walletUnavailable = panelMissing
						if (panelMissing) {
							viewModel.refresh(RefreshMode.NONE, false)
						}
					}
				} catch (exception: CancellationException) {
					viewModel.eventLogger.log(
						"wallet_refresh",
						"cancelled",
						"source=entry"
					)
					// Cancellation is logged and rethrown, so it is never handled as a failure.
					throw exception
				} catch (throwable: Throwable) {
					reportFailure(viewModel, throwable)
				}
			}

			else -> {
				// The one-second delay and the join mean the reload starts only after any refresh
				// in progress has finished.
				delay(1_000)
				viewModel.refreshJob?.join()
				if (viewModel.isCurrentSession(params)) {
					viewModel.reload(false, true)
				}
			}
		}
	}

	private fun reportFailure(viewModel: AuthenticatedMainViewModel, throwable: Throwable) {
		viewModel.eventLogger.log(
			"wallet_refresh",
			"failure",
			"source=entry errorType=${throwable.javaClass.simpleName} diagnostics=repository"
		)
		// As on success, the wallet is marked unavailable only for the session that is still
		// current.
		if (viewModel.isCurrentSession(params)) {
			viewModel.walletUnavailable = true
			viewModel.refresh(RefreshMode.NONE, false)
		}
	}
}
