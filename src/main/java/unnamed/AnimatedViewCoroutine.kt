package unnamed

import android.view.View

/**
 * Collects the frame updates of [view] when [increment] is set and [state] is active, ready,
 * not dismissed and has nothing pending. Each update goes to a collector built around [onComplete].
 */
suspend fun animatedViewCoroutine(
    increment: Boolean,
    state: FeedState,
    view: View,
    fraction: Float,
    frameSource: FrameSource,
    onComplete: () -> Unit,
) {
    // Nothing to collect unless enabled and the state allows it
    if (!increment || !(state.isActive && !state.isDismissed && state.isReady && state.pending == null)) {
        // Returning here leaves onComplete uncalled, so a disabled or unready state never signals
        // completion.
        return
    }

    val action = FrameAction(onComplete, 20)
    // The collector only sees frames that filteredFrames lets through.
    ViewFrameFlow(view, fraction, frameSource)
        .asFlow()
        .filteredFrames()
        .collect(FrameCollector(action, 25))
}
