package unnamed

/**
 * Actions 0 to 4 and the rest of the R8-merged collector MultiActionHandler, moved here unchanged: no file
 * starts MultiActionHandler with them (only action 5, the client log upload of the start, is started, by
 * AppStartupInitializer), and their targets are defined nowhere.
 */
class MultiActionCases(
    val target: Any?,
    val action: Int,
) : q63 {
    /**
     * Any action outside 0 to 5 falls through to the login view-model branch.
     */
    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                val (enabled, timestamp) = value as Pair<*, *>
                (target as FlagObserver).recorder.record(enabled as Boolean, timestamp as Long?)
            }
            1 -> {
                val session = value as LoginSession
                val manager = target as LoginRequestManager
                val pendingRequests = manager.pendingRequests
                // Iterates over a copy, so cancelling requests doesn't disturb the map being read.
                for (request in pendingRequests.values.toList() as List<PendingLoginRequest>) {
                    if (!manager.isCurrentSession(request.session())) {
                        aq6.b(request.job(), "session_changed")
                    }
                }
                tb1.y(pendingRequests.entries, zl3(4))
                val activeRequest = manager.activeRequest
                // An active request from another session fails with a cancellation error, then
                // counts as complete.
                if (activeRequest != null && !manager.isCurrentSession(activeRequest.session())) {
                    val result = activeRequest.result()
                    val error = LoginRequestManager.cancellationError("The login session changed")
                    (result as hf1).v(error)
                    manager.complete(activeRequest)
                }
                // Restarts only when enabled and the incoming session is the current one.
                if (manager.restartOnSessionChange && manager.isCurrentSession(session)) {
                    manager.start(null)
                }
            }
            2 -> {
                val count = ((value as Pair<*, *>).second as Number).toInt()
                (target as CountReceiver).onCount(count)
            }
            3 -> {
                TextInputHandler.handleText(target as TextInputHandler, value as String)
            }
            4 -> {
                val pair = value as Pair<*, *>
                val holder = target as SelectionHolder
                // Skips select when the pair is already selected.
                if (holder.selection != pair) {
                    holder.select(pair)
                }
            }
            else -> {
                val (first, second) = value as Pair<*, *>
                val config = first as LoginConfig?
                val status = second as LoginStatus
                val viewModel = target as LoginViewModel
                // Compared before lastConfig is overwritten on the next line.
                val configUnchanged = viewModel.lastConfig == config
                viewModel.lastConfig = config
                val state = viewModel.uiState
                // Retry until the new state is stored atomically.
                while (true) {
                    // Options and expanded are rebuilt from the latest state on each retry.
                    val current = state.value
                    val currentState = current as LoginUiState
                    val entries = config?.entries ?: ob1.g()
                    val filtered = w48.e(w48.k(entries.asSequence(), nz4(14)), nz4(15))
                    var expanded = true
                    var options = w48.o(w48.j(w48.m(filtered, ff5(ef5(1))), nz4(16)))
                    // With no usable entries, falls back to a single Google bar option.
                    if (options.isEmpty()) {
                        options = listOf(LoginOption(LoginProvider.GoogleLogin, LoginOptionStyle.BAR))
                    }
                    // An unchanged config keeps the user's expanded state. Otherwise a null or
                    // collapsed config collapses, and any other config expands.
                    if (configUnchanged) {
                        expanded = currentState.expanded
                    } else if (config == null || config.collapsed) {
                        expanded = false
                    }
                    if (state.k(current, currentState.copy(status = status, options = options, expanded = expanded))) {
                        break
                    }
                }
            }
        }
    }
}
