/*
 * Sends a greeting to a user from the moments screen and reports the outcome as events on
 * errorChannel. The target moment is looked up first, and a user already greeted gets a chat-open
 * event instead. Otherwise the user id is submitted through settings. Success reports the
 * connection change and shows a toast, and may emit a SayHiEvent carrying a resolved image.
 * Failure shows the error message or a fallback toast.
 */
package unnamed

import com.zalriren.lito.R
import java.util.Objects
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun MomentsViewModel.sayHi(
    momentId: Long?,
    category: MomentCategory,
    userId: Long,
    beforeSendHi: () -> Unit,
) {
    val state = _state.value
    // A busy state ends the call with no event and without calling beforeSendHi.
    if (state.isBusy) return

    // With a moment id, only that moment in the category's list counts, and it must also belong to
    // userId.
    val existingMoment = if (momentId != null) {
        MapUtils.valueOf(category, state.momentsByCategory).moments
            .firstOrNull { it.id == momentId && it.userInfo.id == userId }
    } else {
        // Without a moment id, the current moment is preferred over the comments. Either must
        // belong to userId, and no match ends the call silently.
        state.currentMoment?.takeIf { it.userInfo.id == userId }
            ?: commentsFlow(state).firstOrNull { it.userInfo.id == userId }
    } ?: return

    if (existingMoment.isHi) {
        // Already greeted: open the chat instead of greeting again.
        errorChannel.send(OpenChatEvent(userId, existingMoment.userInfo.nickname))
        return
    }

    // Keeps a second greeting to the same user from starting while one is in flight.
    val key = Pair(state.tabIndex, userId)
    // add returns false for a key already present, so the duplicate call returns before
    // beforeSendHi runs.
    if (!pendingKeys.add(key)) return

    try {
        beforeSendHi()
        settings.submitUserId(userId).fold(
            onSuccess = { say ->
                coroutineContext.ensureActive()
                onConnectionResultChanged(setOf(userId))
                errorChannel.send(
                    ToastEvent(Objects.requireNonNull(CoroutineUtils.getString(R.string.home_hi_success, null))),
                )
                val imageKey = say?.imageKey
                if (momentId != null && imageKey != null) {
                    // Blank or missing URLs and failed resolutions all yield null, so no
                    // SayHiEvent is sent for them.
                    val sayHiImage = resourceResolver
                        .resolveStoredValue(ResourceType.SAYHI_IMAGE, imageKey)
                        .onFailure {
                            // 6 is the error log priority.
                            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                                LogUtils.tag("MomentsViewModel").e("Resolve moment say-hi image failed", it)
                            }
                        }
                        .getOrNull()
                        .let { it as CommonResource? }
                        ?.url
                        ?.takeUnless { it.isBlank() }

                    // Checked again after the suspending resolve so a cancelled caller emits no
                    // event.
                    coroutineContext.ensureActive()
                    if (sayHiImage != null) {
                        errorChannel.send(
                            SayHiEvent(
                                category,
                                momentId,
                                sayHiImage,
                                state.tabIndex,
                            ),
                        )
                    }
                }
            },
            onFailure = { throwable ->
                coroutineContext.ensureActive()
                errorChannel.send(
                    ToastEvent(
                        throwable.message.orEmpty().ifEmpty { CoroutineUtils.getString(R.string.home_main_toast4, null) },
                    ),
                )
            },
        )
    } finally {
        // Done in finally so a failure or cancellation still frees this tab and user for a later
        // greeting.
        pendingKeys.remove(key)
    }
}
