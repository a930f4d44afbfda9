/*
 * A suspend function object that moves a Dp Animatable to a target offset, either snapping or
 * animating. It does nothing when the target is already set and snaps when animation is off.
 * Otherwise it takes the spec from the incoming interaction if there is one. If there is none, it
 * infers the previous interaction from which threshold the current target equals and uses a
 * matching exit spec. When no spec applies, it snaps.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class SheetSnapCoroutine(
    private val controller: Animatable<Dp, AnimationVector1D>,
    private val targetOffset: Dp,
    private val animate: Boolean,
    private val thresholds: SnapThresholds,
    private val flingTarget: Interaction?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Skips work when already heading to the target, so a running animation is not restarted.
        if (controller.targetValue == targetOffset) return
        if (!animate) {
            controller.snapTo(targetOffset)
            return
        }

        // Interaction that led to the current target, used to pick the exit animation
        val previous: Interaction? = when (controller.targetValue) {
            // Branches are checked in order, so if thresholds share a value, pressed wins over
            // hovered and focused.
            thresholds.pressed -> PressInteraction.Press(Offset.Zero)
            thresholds.hovered -> HoverInteraction.Enter()
            thresholds.focused -> FocusInteraction.Focus()
            else -> null
        }

        val spec = when {
            // An incoming interaction takes precedence over the inferred previous one; an
            // unrecognised type gives a null spec and a snap, without falling back to previous.
            flingTarget != null -> when (flingTarget) {
                is PressInteraction.Press,
                is DragInteraction.Start,
                is HoverInteraction.Enter,
                is FocusInteraction.Focus -> SnapAnimationSpecs.enter
                else -> null
            }

            previous != null -> when (previous) {
                is PressInteraction.Press, is DragInteraction.Start -> SnapAnimationSpecs.exit
                is HoverInteraction.Enter -> SnapAnimationSpecs.hoverExit
                is FocusInteraction.Focus -> SnapAnimationSpecs.exit
                else -> null
            }

            else -> null
        }

        // A null spec means an instant jump to the target.
        if (spec != null) {
            controller.animateTo(targetOffset, spec)
        } else {
            controller.snapTo(targetOffset)
        }
    }
}
