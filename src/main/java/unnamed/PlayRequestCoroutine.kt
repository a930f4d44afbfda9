/*
 * Runs one voice playback request tagged with requestVersion. It waits for the previous job, and
 * ends as cancelled if the requested range is no longer current. It then fetches the voice through
 * the view model's cache, with success and error callbacks. Cancellation is logged and rethrown.
 * Any other exception is logged, and only while this request is still the latest and its range
 * current does it remove the stored state for this message and URL and post a failure string.
 * Whatever the outcome, the latest request clears playbackJob and sets the player state to Idle.
 */
package unnamed

import com.zalriren.lito.R
import java.util.concurrent.CancellationException

suspend fun playRequest(
    viewModel: VoicePlaybackViewModel,
    requestVersion: Int,
    requestedRange: PlaybackRange,
    stableKey: String,
    preloadRequest: AudioPreloadRequest,
    track: VoiceMessageData,
    messageId: String,
    consumptionReported: BooleanHolder,
    resumePositionMs: Long,
    keyDescriptor: IMChatMessageTextKeyBoardLayout
) {
    try {
        viewModel.logEvent("event=request requestVersion=$requestVersion")
        // Wait for the previous job before starting this request
        viewModel.previousJob?.join()
        if (requestedRange != viewModel.currentRange()) {
            // A stale request leaves through the cancellation branch, so it is logged as cancelled
            // rather than failed, and no failure message is posted.
            throw CancellationException()
        }
        val result = viewModel.cache.fetchVoice(
            stableKey = stableKey,
            request = preloadRequest,
            onSuccess = { value -> viewModel.onLoadSuccess(requestVersion, value, consumptionReported) },
            onError = {
                viewModel.onLoadError(requestVersion, requestedRange,
                    track, messageId, resumePositionMs, consumptionReported, keyDescriptor)
            }
        )
        viewModel.logEvent("event=result requestVersion=$requestVersion result=${result}")
    } catch (e: CancellationException) {
        viewModel.logEvent("event=cancelled requestVersion=$requestVersion")
        // Rethrowing lets coroutine cancellation keep propagating to the caller.
        throw e
    } catch (e: Exception) {
        viewModel.logEvent("event=failed requestVersion=$requestVersion " +
                "errorType=${e.javaClass.simpleName}")
        if (viewModel.latestRequestVersion == requestVersion && requestedRange == viewModel.currentRange()) {
            (viewModel.voicePlaybackStateHandle.store as KeyedStateStore).items.remove(Pair(messageId, track.url))
            viewModel.eventChannel.post(ResourceStrings.getString(R.string.im_voice_play_failed, null))
        }
    } finally {
        // Only the latest request puts the player back to idle
        if (viewModel.latestRequestVersion == requestVersion) {
            viewModel.playbackJob = null
            viewModel.stateFlow.m(null,
                PlayerState.withStatus(viewModel.stateFlow.value as PlayerState, PlaybackStatus.Idle))
        }
    }
}
