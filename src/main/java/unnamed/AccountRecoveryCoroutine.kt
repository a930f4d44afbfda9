package unnamed

import com.zalriren.lito.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The recover button of the login screen's pending-deletion dialog (SignInViewModelReference variant 8):
 * DispatchingSuspendLambda's kind 3, moved here and written as the suspend function its state machine
 * was (same steps, same state updates). The account is taken back with the login answer's recovery
 * ticket, then signed in with the method of the login that found it pending.
 */
class AccountRecoveryCoroutine(
    private val model: SignInViewModel,
    private val request: PendingCancellation,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            run finished@{
                val result = model.repository.recoverAccount(request.info.recoveryTicket)
                val error = result.exceptionOrNull()
                // A cancellation inside the result box is rethrown, not shown as a login
                // error; any other failure falls through to the message update below.
                if (error != null && error is CancellationException) {
                    throw error
                }
                // A success value of null is handled like a failure: the state gets the
                // failure message, or the recovery-failed string when there is no
                // exception message.
                val account = result.getOrNull()
                if (result.isFailure || account == null) {
                    val message = error?.message ?: ResourceStrings.getString(R.string.login_recovery_failed, null)
                    model.state.update { it.copy(cancellationError = message) }
                    return@finished
                }
                model.reset()
                model.signIn(request.loginType, LoginResult.Success(account), false)
            }
        } catch (e: Throwable) {
            // On any throw the state is rewritten with the same copy as the normal exit
            // before rethrowing, so the UI never stays in its in-progress state.
            model.state.update { it.copy(isRecoveringAccount = false) }
            throw e
        }
        model.state.update { it.copy(isRecoveringAccount = false) }
    }
}
