package unnamed

import android.app.Activity
import android.content.res.Resources
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.lorvodor.core.analytics.install.InstallAnalyticsWorker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.TimeUnit

internal class StartupTaskCoroutine {
    suspend fun restoreSession(manager: SessionStateManager) {
        manager.sessionScope.withLock {
            // Re-checked under the lock so a second caller arriving after a restore has finished
            // does nothing instead of restoring twice.
            if (manager.loginState.value != LoginState.Restoring) return
            val snapshot = try {
                manager.getSession().load()
            } catch (e: CancellationException) {
                throw e
            } catch (error: Exception) {
                // 6 is the error priority
                if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                    AppLog.tag("AuthSession").e("Restore local login session failed", error)
                }
                // A failed load becomes a null snapshot, so restoreCachedSession still runs with
                // nothing to restore.
                null
            }

            synchronized(manager) {
                manager.restoreCachedSession(snapshot)
            }
        }
    }
    suspend fun watchSession(watcher: SessionWatcher, scope: CoroutineScope, sessionHandler: Function2<*, *, *>) {
        val manager = watcher.manager
        val state = combine(
            manager.loginStateFlow,
            manager.sessionUiStateFlow,
            transform = { loginState, sessionUiState ->
                SessionApiState(
                    loginState = loginState,
                    status = sessionUiState.status,
                    session = sessionUiState.session
                )
            }
        ).distinctUntilChanged()
        // collectLatest cancels an activation still in progress when a newer state arrives.
        state.collectLatest { value ->
            if (value.loginState == LoginState.LoggedIn && value.session != null) {
                // Until the aggregate is ready the state is ignored entirely, with no activation
                // and no clearing.
                if (!watcher.isAggregateReady(value.session.user.uin)) {
                    return@collectLatest
                }

                // The first login of each uin always activates; later emissions reactivate only
                // when the chat session is no longer active.
                val shouldActivateChat = value.session.user.uin !in watcher.completedUins
                if (shouldActivateChat) {
                    watcher.completedUins += value.session.user.uin
                    watcher.chatController.activateSession(
                        uin = value.session.user.uin,
                        sessionHandler = sessionHandler,
                        scope = scope
                    )
                } else if (!watcher.chatController.isSessionActive) {
                    watcher.chatController.activateSession(
                        uin = value.session.user.uin,
                        sessionHandler = sessionHandler,
                        scope = scope
                    )
                }
                return@collectLatest
            }

            // Any other state whose status is still Unknown leaves the chat session untouched.
            if (
                value.loginState == LoginState.LoggedOut ||
                value.status != SessionStatus.Unknown
            ) {
                watcher.chatController.clearSession()
            }
        }
    }

    suspend fun uploadInstallEvent(installEventReporter: InstallEventReporter) {
        val state = try {
            installEventReporter.initializer.withLock {
                installEventReporter.readStoredEvent()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                AppLog.tag("InstallAnalyticsReporter").e("Unable to read install state", error)
            }
            // An unreadable state counts as not reported, so the upload is scheduled anyway.
            null
        }
        if (state?.reported == true) return

        val request = OneTimeWorkRequestBuilder<InstallAnalyticsWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInitialDelay(30L, TimeUnit.SECONDS)
            .build()
        // KEEP leaves an already queued upload in place, so repeated startups neither duplicate it
        // nor restart its 30-second delay.
        WorkManager.getInstance(installEventReporter.context).enqueueUniqueWork(
            "install-event-upload",
            ExistingWorkPolicy.KEEP,
            request
        )
    }

    suspend fun collectFlow(flow: Flow<*>, screenState: ScreenState, viewModel: ScreenViewModel) {
        flow.collect(StateCollector(2, screenState, viewModel))
    }

    suspend fun collectFlowWithResources(
        flow: Flow<*>,
        viewModel: ScreenViewModel,
        resources: Resources
    ) {
        flow.collect(StateCollector(3, viewModel, resources))
    }

    suspend fun purchase(
        productId: String,
        holder: PurchaseHolder?,
        activity: Activity
    ): JsonObject {
        if (holder == null) {
            error("Google Play purchase is unavailable")
        }
        val coordinator = holder.coordinator
        // The coordinator call runs on the main thread; immediate skips the re-dispatch when the
        // caller is already there.
        val result = withContext(Dispatchers.Main.immediate) {
            coordinator.cancelPaymentPage(
                productId = productId,
                activity = activity
            )
        }
        // A null result fails with the same error as a missing holder.
        result?.let { purchaseResult ->
            return buildJsonObject {
                put("status", purchaseResult.status)
                // status is always written; message only when present.
                purchaseResult.message?.let { put("message", it) }
            }
        }
        error("Google Play purchase is unavailable")
    }

    suspend fun collectEvents(scope: CoroutineScope, viewModel: ScreenViewModel, target: EventTarget) {
        viewModel.events.collect(EventCollector(scope, target, viewModel))
    }

    suspend fun preloadRepository(appConfigRepository: RemoteAppConfigRepository) {
        // A failed key preload is only logged and does not stop the official accounts load.
        runCatching {
            appConfigRepository.configStore.getPublicKey()
        }.onFailure { error ->
            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                AppLog.tag("RemoteAppConfigRepository").e(
                    "Failed to preload gateway RSA public key.",
                    error
                )
            }
        }
        val result = appConfigRepository.loadOfficialAccounts { }
        RemoteAppConfigRepository.logFailure(result, "Failed to preload official accounts.")
    }
}
