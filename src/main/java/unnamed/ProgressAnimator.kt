package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/** Compose's float Animatable under the name the pulse and progress animations use. */
typealias ProgressAnimator = Animatable<Float, AnimationVector1D>

/** Animates to [target] with the Animatable's default spring. */
suspend fun ProgressAnimator.animate(target: Float) {
    animateTo(target)
}

/** Animates to [target] with [spec]. */
suspend fun ProgressAnimator.animate(target: Float, spec: AnimationSpec<Float>) {
    animateTo(target, spec)
}

/** A tween of [durationMillis] with Compose's default easing. */
fun tweenSpec(durationMillis: Int): AnimationSpec<Float> = tween(durationMillis)
