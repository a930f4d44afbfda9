@file:Suppress("ClassName")
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.State

/** animateFloatAsState under its shrunk holder's name. */
object go {
    /**
     * animateFloatAsState(targetValue, animationSpec, visibilityThreshold, label, finishedListener), shrunk to the
     * three arguments the callers give; the callers' mask (bits 2 and 4) leaves the removed two at their defaults.
     */
    @JvmStatic fun b(targetValue: Float, animationSpec: AnimationSpec<Float>, label: String, composer: Composer, changed: Int, default: Int): State<Float> =
        composer.callComposable { animateFloatAsState(targetValue, animationSpec, label = label) }
}
