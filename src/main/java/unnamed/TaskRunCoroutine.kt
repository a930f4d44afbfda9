package unnamed

import com.zalriren.lito.R
import kotlinx.coroutines.CancellationException

private suspend fun SignInViewModel.runTask(kind: Int) {
    when (kind) {
        0 -> runSignIn()
        1 -> eventChannel.send(SignInEvent)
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
