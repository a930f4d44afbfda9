/*
 * Drives a toggle's progress: 0 snaps to on or off, 1 resyncs from offset when idle, and other
 * values animate.
 */
package unnamed

internal suspend fun Int.visibilityAnimation(state: ToggleNode) {
    when (this) {
        0 -> state.progress.animatable.snapTo(if (state.isOn) 1f else 0f)
        1 -> if (!state.progress.animatable.isRunning) {
            state.progress.animatable.snapTo(state.offset.value / state.maxOffset())
        }
        else -> if (!state.isOn) state.animateOff() else state.animateOn()
    }
}
