package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * The terms dialog's confirm on the login screen: DispatchAction2's branch 19, moved here (LoginScreenKt is
 * its one caller). [first] is the view model, [second] the context, [third] the dialog's visible flag.
 */
class ContextAction(val first: Any?, val second: Any?, val third: Any?, val branch: Int) : Function0<Any?> {
    override fun invoke(): Any? = run {
                val viewModel = first as SignInViewModel
                val context = second as Context
                val dialogVisible = third as MutableState<Any?>
                dialogVisible.value = false
                // Loading is switched on even when no request is pending.
                viewModel.setLoading(true)
                val pendingRequest = viewModel.pendingRequest
                if (pendingRequest != null) {
                    // Cleared before requestSignIn, so a pending request is used only once.
                    viewModel.pendingRequest = null
                    viewModel.requestSignIn(pendingRequest.method, context, pendingRequest.loadingType, pendingRequest.source)
                }
                Unit
    }
}
