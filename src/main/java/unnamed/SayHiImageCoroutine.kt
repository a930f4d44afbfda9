/*
 * Returns a coroutine body that sends a greeting for the shown user, reports the outcome on
 * viewModel.events, and may set effectUrl in state from a resolved image. onStart runs before the
 * request. The target id, the uid in state and the refresher generation are checked once after
 * sayHi returns and again after the image resolves. A mismatch silently drops the rest, including
 * any failure toast.
 */
package unnamed

import com.zalriren.lito.R
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal fun sayHiImageCoroutine(
    onStart: () -> Unit,
    viewModel: UserInfoViewModel,
    userInfo: UserInfoUiState,
    targetId: String,
    generation: Long,
): suspend CoroutineScope.() -> Unit = sayHi@{
    onStart()
    val result = viewModel.repository.sayHi(userInfo.uid)
    // Ignore the result if the page has switched to another user or reloaded meanwhile
    if (viewModel.currentTargetId() != targetId || viewModel.state.value.uid != userInfo.uid) return@sayHi
    // generation is captured by the caller, so a reload that bumps the refresher generation makes
    // the result stale even for the same user.
    if (viewModel.refresher.generation.current.value != generation) return@sayHi
    if (result.isSuccess) {
        val response = result.getOrNull()
        viewModel.onSayHiSucceeded()
        viewModel.events.emit(ShowMessage(R.string.home_hi_success))
        // If the image key is null or blank, resolution is skipped; the success message has
        // already been emitted.
        val imageKey = response?.image?.takeIf { !it.isBlank() }
        if (imageKey != null) {
            val resolved = viewModel.resourceResolver.resolve(ResourceType.SAYHI_IMAGE, imageKey)
            resolved.exceptionOrNull()?.let { error ->
                if (LogConfig.level != Int.MAX_VALUE && 6 >= LogConfig.level) {
                    logger("UserInfoViewModel").e("Resolve say-hi image failed", error)
                }
            }
            val url = resolved.getOrNull()?.url?.takeIf { !it.isBlank() }
            // This is checked again because resolve suspends, and the page may have changed in the
            // meantime.
            if (viewModel.currentTargetId() == targetId &&
                viewModel.state.value.uid == userInfo.uid &&
                viewModel.refresher.generation.current.value == generation
            ) {
                viewModel.state.update {
                    // The url is kept only for a profile that is not self, not blocked and not yet
                    // greeted; otherwise, or when resolving failed, effectUrl becomes null.
                    it.copy(effectUrl = if (!it.isSelf && !it.isBlocked && !it.hasGreeted) url else null)
                }
            }
        }
    }
    // This runs on both paths; after a success, exceptionOrNull is null and nothing happens.
    // CancellationException is rethrown so a cancelled scope is not shown as a toast, and a null
    // or empty message falls back to home_main_toast1.
    result.exceptionOrNull()?.let {
        if (it is CancellationException) throw it
        var message = it.message ?: ""
        if (message.isEmpty()) {
            message = getAppString(R.string.home_main_toast1, null)
        }
        viewModel.events.emit(ShowToast(message))
    }
}
