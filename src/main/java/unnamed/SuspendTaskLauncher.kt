/*
 * Holds stateless suspend helpers, each running one step on the object passed in. The steps are
 * upload scheduling, token fetch, event dispatch, flow collection, login-option preload and a
 * delayed clear.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

object SuspendTaskLauncher {

    internal suspend fun startUpload(scheduler: UploadScheduler) {
        // Nothing is scheduled unless the event store reports pending events.
        if (!scheduler.eventStore.hasPendingEvents()) return
        scheduler.schedule(1, "app_start")
    }

    internal suspend fun <T> runBlock(function: suspend () -> T): T = function()

    internal suspend fun fetchToken(repository: AuthRepository) = repository.tokenProvider.fetchToken()

    internal suspend fun processEvents(dispatcher: AnalyticsEventDispatcher) {
        dispatcher.dispatch()
    }

    internal suspend fun collectSecondary(collector: DeviceInfoCollector2) =
        collector.repository.dataFlow.first().value

    internal suspend fun observeSession(sender: MessageSender) {
        // collectLatest cancels the previous handler whenever either session flow emits, so only
        // the newest login-state and user-id pair is handled.
        combine(
            sender.APPSession.loginStateFlow,
            sender.APPSession.userIdFlow,
            ZipOperator,
        ).collectLatest(ImSessionCoroutine(sender))
    }

    internal suspend fun collectEffects(viewModel: SignInViewModel) {
        // collect is used here, so each combined state is handled in full before the next one.
        combine(
            viewModel.store.state,
            viewModel.session.state,
            SignInZipOperator,
        ).collect(SignInEffectCollector(viewModel))
    }

    internal suspend fun loadLoginOptions(repository: MomentRepository): Result<LoginOptions> {
        val result = unnamed.SessionRequestHandler {
            it.loginOptionsV2()
        }.map { options -> options?.firstOrNull() ?: LoginOptions() }

        val error = result.exceptionOrNull()
        // Cancellation is rethrown so the caller's coroutine stops rather than treating it as a
        // failed load.
        if (error is CancellationException) {
            throw error
        }

        // Only a success updates the stored options. A null or empty list has already become a
        // default LoginOptions, and failures are only logged.
        result.getOrNull()?.let { repository.loginOptions.update(it) }
        MomentRepository.logFailure(result, "Failed to preload login options.")
        return result
    }

    internal suspend fun delayThenClear(clear: CallbackState<() -> Unit>) {
        delay(1000L)
        clear.value()
    }
}
