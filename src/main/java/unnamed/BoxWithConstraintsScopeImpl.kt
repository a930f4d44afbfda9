/*
 * Implements the Compose BoxWithConstraintsScope from a Density and a Constraints value packed
 * into a Long. align attaches BoxChildData to a modifier, and maxWidth and maxHeight convert the
 * bounded pixel maxima to Dp. Equality, hashing and toString all work on the density and the
 * packed constraints.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class BoxWithConstraintsScopeImpl(
    private val density: Density,
    private val constraints: Long
) : BoxWithConstraintsScope {
    override fun Modifier2.align(alignment: Alignment): Modifier2 =
        then(BoxChildData(alignment, false))

    val maxWidth: Dp
        get() = with(density) {
            // An unbounded width has no finite pixel maximum, so it reports Dp.Infinity. A bounded
            // 300 px maximum at density 2 gives 150.dp; maxHeight below follows the same rule.
            if (Constraints.hasBoundedWidth(constraints)) {
                Constraints.maxWidth(constraints).toDp()
            } else {
                Dp.Infinity
            }
        }

    val maxHeight: Dp
        get() = with(density) {
            if (Constraints.hasBoundedHeight(constraints)) {
                Constraints.maxHeight(constraints).toDp()
            } else {
                Dp.Infinity
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BoxWithConstraintsScopeImpl &&
            density == other.density &&
            Constraints.areEqual(constraints, other.constraints)
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String =
        "BoxWithConstraintsScopeImpl(density=$density, constraints=${Constraints.describe(constraints)})"
}
