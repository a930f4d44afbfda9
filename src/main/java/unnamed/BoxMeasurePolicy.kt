/*
 * Measures and places the children of a box-style layout that stacks them on top of each other.
 * The box takes the largest child size, never going below the incoming minimum. Children flagged
 * matchParentSize in their BoxChildData are measured only after the others, so they can be
 * stretched to that final size. Placement goes through placeInBox with the shared alignment.
 */
package unnamed

import androidx.compose.ui.util.fastForEachIndexed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

import kotlin.math.max

/**
 * As a data class, two policies with the same alignment and flag compare equal, so they can be
 * reused across recompositions.
 */
private data class BoxMeasurePolicy(
    private val alignment: Alignment,
    private val propagateMinConstraints: Boolean
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children, the box fills exactly the minimum constraints and places nothing.
        if (measurables.isEmpty()) {
            return layout(
                constraints.minWidth,
                constraints.minHeight
            ) {}
        }

        // Dropping the minimums lets a child be smaller than the box. The box itself still honours
        // the minimum through the max() calls below.
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            constraints.copy(minWidth = 0, minHeight = 0)
        }

        // A single child takes a fast path that needs no placeables array.
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val boxChildData = measurable.parentData as? BoxChildData
            val placeable: Placeable
            val boxWidth: Int
            val boxHeight: Int
            if (boxChildData == null || !boxChildData.matchParentSize) {
                placeable = measurable.measure(contentConstraints)
                boxWidth = max(constraints.minWidth, placeable.width)
                boxHeight = max(constraints.minHeight, placeable.height)
            } else {
                // A lone matchParentSize child has no siblings to size against, so the box takes
                // the minimum constraints and the child is fixed to them.
                boxWidth = constraints.minWidth
                boxHeight = constraints.minHeight
                placeable = measurable.measure(Constraints.fixed(boxWidth, boxHeight))
            }
            return layout(boxWidth, boxHeight) {
                placeInBox(placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment)
            }
        }

        // Slots for matchParentSize children stay null until the second pass fills them.
        val placeables = arrayOfNulls<Placeable>(measurables.size)

        // First measure non match parent size Box children to know the size of the Box.
        var hasMatchParentSizeChildren = false
        // The box starts at the minimum size and grows to each child's size. For example, with
        // minWidth 0 and children 120 and 80 wide, boxWidth becomes 120.
        var boxWidth = constraints.minWidth
        var boxHeight = constraints.minHeight
        measurables.fastForEachIndexed { index, measurable ->
            val boxChildData = measurable.parentData as? BoxChildData
            if (boxChildData == null || !boxChildData.matchParentSize) {
                val placeable = measurable.measure(contentConstraints)
                placeables[index] = placeable
                boxWidth = max(boxWidth, placeable.width)
                boxHeight = max(boxHeight, placeable.height)
            } else {
                hasMatchParentSizeChildren = true
            }
        }

        // The second pass runs only if the first pass found a matchParentSize child, because only
        // then are the box's final width and height needed as exact constraints.
        if (hasMatchParentSizeChildren) {
            // Now measure match parent size Box children, if any, with constraints
            // bounded by the maximum width and height of the non match parent size
            // children.
            val matchParentSizeConstraints = Constraints(
                minWidth = if (boxWidth != Constraints.Infinity) boxWidth else 0,
                maxWidth = boxWidth,
                minHeight = if (boxHeight != Constraints.Infinity) boxHeight else 0,
                maxHeight = boxHeight
            )
            // Continuing the example, a matchParentSize child is measured at exactly 120 wide. An
            // infinite dimension falls back to a minimum of 0.
            measurables.fastForEachIndexed { index, measurable ->
                val boxChildData = measurable.parentData as? BoxChildData
                if (boxChildData?.matchParentSize == true) {
                    placeables[index] = measurable.measure(matchParentSizeConstraints)
                }
            }
        }

        return layout(boxWidth, boxHeight) {
            // Every slot is filled by now, since each child was measured in one of the two passes,
            // so the non-null cast holds.
            placeables.forEachIndexed { index, placeable ->
                placeable as Placeable

                val measurable = measurables[index]
                placeInBox(
                    placeable = placeable,
                    measurable = measurable,
                    layoutDirection = layoutDirection,
                    boxWidth = boxWidth,
                    boxHeight = boxHeight,
                    alignment = alignment
                )
            }
        }
    }
}
