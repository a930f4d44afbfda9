/*
 * Runs one of four startup jobs chosen by variant: watching the say-hi image, preloading common
 * resources, pre-downloading config, or refreshing the wallet. Jobs 1 to 3 each turn a failed
 * result into an error log, while cancellation is always rethrown so the caller's scope can stop
 * the job.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class StartupRefreshTask(
	private val viewModel: LitoAppViewModel,
	private val variant: Int
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		when (variant) {
			0 -> {
				val store = viewModel.resourceRepository.resourceStore
				// Each stored preference snapshot is parsed on the IO dispatcher, and repeats are
				// dropped. collectLatest cancels an unfinished handler when a newer image arrives.
				// The empty catch ends the flow quietly on an upstream error.
				store.dataStore(ResourceType.SAYHI_IMAGE).data
					.map { preferences -> store.parse(preferences) }
					.distinctUntilChanged()
					.flowOn(Dispatchers.IO)
					.catch { }
					.collectLatest { image -> viewModel.onSayHiImageChanged(image) }
			}

			1 -> {
				val error = viewModel.resourceRepository.preloadCommonResources().exceptionOrNull()
				if (error != null) {
					// Rethrowing keeps a cancelled preload from being logged as a failure and lets
					// cancellation reach the caller.
					if (error is CancellationException) {
						throw error
					}
					// Logs at level 6 only when logging is enabled and the minimum level is at
					// most 6. For example, minLevel 4 logs, while minLevel 7 or Int.MAX_VALUE
					// skips the log.
					if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
						Logger.createLogger("LitoAppViewModel")
							.e("Preload common resources failed", error)
					}
				}
			}

			2 -> {
				val error = viewModel.configRepository.preDownloadConfig().exceptionOrNull()
				if (error != null) {
					if (error is CancellationException) {
						throw error
					}
					if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
						Logger.createLogger("LitoAppViewModel")
							.e("Refresh business config failed", error)
					}
				}
			}

			else -> {
				try {
					viewModel.walletRepository.refreshWallet().getOrThrow()
				} catch (exception: CancellationException) {
					throw exception
				} catch (throwable: Throwable) {
					if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
						Logger.createLogger("LitoAppViewModel")
							.e("Refresh coin wallet failed", throwable)
					}
				}
			}
		}
	}
}
