/*
 * Adapts a MeasurePolicyImpl to Compose's MeasurePolicy. Every intrinsic and measure call goes
 * straight to the wrapped policy with its scope and size argument unchanged. The child list passed
 * in is ignored, and the children come from LayoutChildren.of applied to the scope instead.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

/**
 * Being a data class, two instances are equal when their wrapped policies are equal.
 */
data class MultiContentMeasurePolicyImpl(val measurePolicy: MeasurePolicyImpl) : MeasurePolicy {

    override fun maxIntrinsicHeight(intrinsicMeasureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, i: Int): Int {
        return measurePolicy.maxIntrinsicHeight(intrinsicMeasureScope, LayoutChildren.of(intrinsicMeasureScope), i)
    }

    override fun minIntrinsicHeight(intrinsicMeasureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, i: Int): Int {
        return measurePolicy.minIntrinsicHeight(intrinsicMeasureScope, LayoutChildren.of(intrinsicMeasureScope), i)
    }

    override fun minIntrinsicWidth(intrinsicMeasureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, i: Int): Int {
        return measurePolicy.minIntrinsicWidth(intrinsicMeasureScope, LayoutChildren.of(intrinsicMeasureScope), i)
    }

    /**
     * The list argument is dropped here too, and j is forwarded untouched.
     */
    override fun measure(density: MeasureScope, list: List<Measurable>, j: Long): MeasureResult {
        return measurePolicy.measure(density, LayoutChildren.of(density), j)
    }

    override fun maxIntrinsicWidth(intrinsicMeasureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, i: Int): Int {
        return measurePolicy.maxIntrinsicWidth(intrinsicMeasureScope, LayoutChildren.of(intrinsicMeasureScope), i)
    }
}
