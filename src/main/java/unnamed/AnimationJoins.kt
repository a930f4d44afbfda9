@file:Suppress("ClassName", "FunctionName", "unused")
package unnamed

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State

/** rememberInfiniteTransition(label). */
fun dg6.l0(label: String, composer: Composer, changed: Int): InfiniteTransition =
    composer.callComposable { rememberInfiniteTransition(label) }

/** InfiniteTransition.animateFloat(initialValue, targetValue, animationSpec, label). */
fun dg6.b(transition: InfiniteTransition, initialValue: Float, targetValue: Float, animationSpec: InfiniteRepeatableSpec<Float>,
          label: String, composer: Composer, changed: Int, default: Int): State<Float> =
    composer.callComposable { transition.animateFloat(initialValue, targetValue, animationSpec, label) }

/** infiniteRepeatable(animation, repeatMode, initialStartOffset), shrunk to the animation; the callers' mask leaves the rest at their defaults. */
fun <T> fk9.O(animation: DurationBasedAnimationSpec<T>, default: Int): InfiniteRepeatableSpec<T> = infiniteRepeatable(animation)

/** tween(durationMillis, delayMillis, easing); $default bit 1 = delayMillis, which the shrunk signature no longer carries. */
fun <T> fk9.w0(durationMillis: Int, default: Int, easing: Easing): TweenSpec<T> = tween(durationMillis, easing = easing)
