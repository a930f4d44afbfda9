/*
 * Each instance holds only the fields its constructor sets, and invoke reads them with !! for the
 * mode that constructor chose, so the fields a mode reads are present whenever that mode runs. The
 * enabled flag short-circuits every mode. Mode 0 returns at once. Mode 1 skips the frame wait,
 * hides, and snaps to the end value. Mode 2 runs the action directly without the host gate.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

/**
 * Suspend block shared by three call sites; [mode] selects which one runs:
 * 0 shows the pending prompt, 1 runs the delayed reveal animation, 2 runs an action inside an interaction scope.
 */
class VisibilityDelayCoroutine private constructor(
    private val mode: Int,
    private val enabled: Boolean
) : suspend (Any?) -> Any? {

    private var prompts: PromptQueue? = null
    private var excluded: List<*>? = null
    private var navigation: NavigationHolder? = null
    private var blocked: MutableState<Boolean>? = null

    private var condition: (() -> Boolean)? = null
    private var animatable: ProgressAnimator? = null
    private var showing: MutableState<Boolean>? = null
    private var visible: MutableState<Boolean>? = null

    private var host: ScopeHost? = null
    private var action: ScopedAction? = null

    constructor(
        enabled: Boolean,
        prompts: PromptQueue,
        excluded: List<*>,
        navigation: NavigationHolder,
        blocked: MutableState<Boolean>
    ) : this(0, enabled) {
        this.prompts = prompts
        this.excluded = excluded
        this.navigation = navigation
        this.blocked = blocked
    }

    constructor(
        enabled: Boolean,
        condition: () -> Boolean,
        animatable: ProgressAnimator,
        showing: MutableState<Boolean>,
        visible: MutableState<Boolean>
    ) : this(1, enabled) {
        this.condition = condition
        this.animatable = animatable
        this.showing = showing
        this.visible = visible
    }

    constructor(enabled: Boolean, host: ScopeHost, action: ScopedAction) : this(2, enabled) {
        this.host = host
        this.action = action
    }

    override suspend fun invoke(receiver: Any?): Any? {
        when (mode) {
            0 -> {
                val prompts = prompts!!
                val blocked = blocked!!
                if (!enabled)
                    return Unit
                // A blocked state removes any queued PendingPrompt and returns without queueing.
                if (blocked.value) {
                    prompts.remove(PendingPrompt)
                    return Unit
                }
                // A prompt listed in excluded is never queued.
                if (excluded!!.contains(PendingPrompt))
                    return Unit
                // blocked is read again after awaitReady, since it can change while this call is
                // suspended.
                if (prompts.awaitReady() && !blocked.value) {
                    // Only re-queue the prompt while the home destination is shown
                    if (navigation!!.navigator.currentDestination() == HomeDestination) {
                        prompts.add(PendingPrompt)
                    }
                }
                return Unit
            }

            1 -> {
                val animatable = animatable!!
                val showing = showing!!
                val visible = visible!!
                if (enabled && showing.value) {
                    // Waits for one frame, then rereads showing, so a show request cancelled
                    // within that frame takes the hidden branch below.
                    withFrameNanos(FrameCallback(25))
                }
                if (!enabled || !showing.value || !condition!!.invoke()) {
                    visible.value = false
                    // Hiding snaps the animator straight to 700, the same value the reveal ends
                    // on, so no animation plays.
                    animatable.snapTo(700f)
                    return Unit
                }
                // Each reveal restarts from 0 and animates to 700; visible becomes true only after
                // animateTo returns.
                animatable.snapTo(0f)
                animatable.animateTo(700f, tweenSpec(700, 2, Easings.standard))
                visible.value = true
                return Unit
            }

            else -> {
                // In this mode the receiver must be an InteractionScope, or the cast fails.
                val scope = receiver as InteractionScope
                val action = action!!
                val host = host!!
                if (!enabled) {
                    // The disabled path needs the scope to be an InteractionScopeImpl and passes
                    // its current value straight to the action.
                    return action.invoke((scope as InteractionScopeImpl).current())
                }
                val dispatchMode = DispatchMode.IMMEDIATE
                // The host gate is awaited only while the scope is not ready, and the finally
                // block releases it under a fresh readiness check, even when run throws.
                if (!scope.isReady()) {
                    host.gate().await()
                }
                val result = try {
                    scope.run(dispatchMode, ScopedActionBlock(null, action))
                } finally {
                    if (!scope.isReady()) {
                        host.gate().release()
                    }
                }
                return result
            }
        }
    }
}
