package unnamed

import com.zalriren.lito.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun SignInViewModel.runTask(kind: Int) {
    when (kind) {
        0 -> runSignIn()
        1 -> eventChannel.emit(SignInEvent.ConsentRequired)
        else -> signInUseCase()
    }
}

private suspend fun SignInViewModel.runSignIn() {
    try {
        // Cancellation is rethrown so it never shows up as an error message. Other failures send
        // their message, or a generic string when the message is null.
        repository.refreshCredentials().onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            effectChannel.send(
                throwable.message ?: CoroutineUtils.getString(R.string.common_action_failed, null),
            )
        }
    } finally {
        // Runs on success, failure and cancellation, so isRecoveringAccount is always reset.
        clearLoading()
    }
}

private fun SignInViewModel.clearLoading() {
    state.update {
        it.copy(
            isRecoveringAccount = false,
        )
    }
}

/**
 * Kind 2, run once the terms were agreed to (setLoading(true)): only the name of its body survives
 * in the first commit; the consent itself is kept in the state by setLoading, and the parked
 * request is sent by the dialog's confirm (DispatchAction2 kind 19).
 */
private fun SignInViewModel.signInUseCase() = Unit

/**
 * SignInViewModel's launched tasks: kind 0 refreshes the credentials of an account being
 * recovered, kind 1 asks the screen for the terms consent, kind 2 follows a consent given.
 */
class TaskRunCoroutine(
    private val viewModel: SignInViewModel,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.runTask(kind)
}
