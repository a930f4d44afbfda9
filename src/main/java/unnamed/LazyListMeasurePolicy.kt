/*
 * Measures an optional child with layout id "header", then each remaining child in turn, each one
 * inset by the height of the child measured before it. The container height comes from the
 * incoming constraints, or from minHeightState when minHeight is 0. It is then adjusted using
 * scrollToBeConsumed and the two int states. The final height is written back to
 * firstVisibleItemScrollOffset, so the next pass reads it as the previous height. Placement is
 * handed to LazyListPlacement together with the header holder and item placeables.
 */
package unnamed


import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.Placeable

/** Measure policy for an optional child with layout id "header" followed by the remaining children. */
class LazyListMeasurePolicy(
    val headerFilter: Function2<*, *, *>?,
    val reverseLayout: Boolean,
    val minHeightState: State<Dp>,
    val mainAxisSpacing: Dp,
    val crossAxisSpacingState: State<Dp>,
    val scrollToBeConsumed: State<Dp>,
    val firstVisibleItemIndex: MutableIntState,
    val firstVisibleItemScrollOffset: MutableIntState,
    val itemProviderState: TabKey<PagerMeasurePolicy>,
    val beyondBoundsState: State<Dp>,
) : MeasurePolicy {
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        val containerWidth = Constraints.maxWidth(constraints)

        var items = measurables
        var numberOfItems = measurables.size

        var minContainerHeight = Constraints.minHeight(constraints)
        // With minHeight 0, both heights are capped at maxHeight. For example, if maxHeight is 500
        // and minHeightState rounds to 600 px, containerHeight is 500.
        var containerHeight =
            if (Constraints.minHeight(constraints) == 0) {
                val minPadding = scope.roundToPx(LazyListDefaults.minPadding)
                minContainerHeight = minPadding.fastCoerceAtMost(Constraints.maxHeight(constraints))
                val startPadding = scope.roundToPx(minHeightState.value)
                startPadding.fastCoerceAtMost(Constraints.maxHeight(constraints))
            } else {
                Constraints.minHeight(constraints)
            }

        // With no children, an empty layout of the computed size is returned and nothing is
        // measured.
        if (numberOfItems < 1) {
            return scope.layout(containerWidth, containerHeight, TypeConverter(17))
        }

        val itemConstraints = Constraints.copy(0, 0, 0, 0, 10, constraints)

        val sizingContainer = ChannelHolder(0)

        var headerCrossSize = 0
        // A non-null headerFilter requires a child whose layoutId is "header", otherwise first
        // throws NoSuchElementException. The first child is then dropped from the item list.
        if (headerFilter != null) {
            val header = measurables.first { it.layoutId == "header" }
            sizingContainer.value = header.measure(itemConstraints)
            if (numberOfItems > 1) items = measurables.subList(1, numberOfItems)
            numberOfItems -= 1
            headerCrossSize = (sizingContainer.value as Placeable).height
        }

        // The list is null when the header was the only child, and the item loop is skipped.
        val placeables: ArrayList<Placeable>? =
            if (numberOfItems > 0) ArrayList() else null

        val crossSizes3: Int = if (reverseLayout) Constraints.maxHeight(itemConstraints) else containerHeight

        var totalCrossSize = 0
        if (placeables != null) {
            val crossSizes = ArrayList<Boolean>(items.size)
            val size2 = items.size
            for (i in 0 until size2) {
                val measurable = items[i]
                // Each item is measured below the height of the previously measured child.
                val itemXConstraints = SizeUtils.inset(0, -headerCrossSize, 1, itemConstraints)
                val mainAxisSpacingPx = scope.roundToPx(mainAxisSpacing)
                val crossOffset = LazyListDefaults.zero
                val crossAxis = scope.roundToPx(crossAxisSpacingState.value)
                val clampedOffset = CoroutineUtils2.clamp(
                    preferred = mainAxisSpacingPx,
                    lowerBound = crossSizes3,
                    upperBound = crossAxis,
                    mainAxisAvailable = Constraints.maxWidth(itemConstraints)
                )

                val placeable = measurable.measure(SizeUtils.offset(itemXConstraints, clampedOffset))
                val mainSize = placeable.mainAxisSize()
                // In reverse layout this keeps the largest item size plus one itemSpacing. With
                // spacing 8 and sizes 100, 105, 120, it goes 108, stays 108, then becomes 128.
                if (reverseLayout && totalCrossSize < mainSize) {
                    totalCrossSize = scope.roundToPx(LazyListDefaults.itemSpacing) + mainSize
                }

                // This item's height becomes the inset for the next item.
                headerCrossSize = placeable.height
                crossSizes.add(placeables.add(placeable))
            }
        } else totalCrossSize = 0

        val mutableIntState = firstVisibleItemScrollOffset
        val dividerHeightPx = firstVisibleItemIndex
        val toBeConsumed = scrollToBeConsumed

        // In reverse layout the height grows only when the tallest content exceeds both
        // containerHeight and minContainerHeight. That height is capped by maxHeight and then by
        // scrollToBeConsumed. For example, content 420, maxHeight 800 and 360 px to consume give
        // 360, which is also stored in firstVisibleItemIndex.
        if (reverseLayout) {
            val headerHeight =
                totalCrossSize.fastCoerceAtLeast(
                    (sizingContainer.value as Placeable?)?.height ?: 0
                )
            if (headerHeight > containerHeight && headerHeight > minContainerHeight) {
                val crossSize = headerHeight.fastCoerceAtLeast(minContainerHeight)
                val newOffset = crossSize.fastCoerceAtMost(Constraints.maxHeight(constraints))
                val axisAlignmentOffset = LazyListDefaults.zero
                val consumedPx = scope.roundToPx(toBeConsumed.value)
                containerHeight = if (consumedPx > newOffset) newOffset else consumedPx
                dividerHeightPx.set(containerHeight)
            }
        } else {
            val axisAlignmentOffset = LazyListDefaults.zero
            // Runs only after a reverse pass has stored a positive height. The third argument is
            // max(previous height, containerHeight), so it is never below the second.
            if (dividerHeightPx.get() > 0) {
                val consumedPx = scope.roundToPx(toBeConsumed.value)
                val offset = mutableIntState.get()
                containerHeight = RangeUtils.coerceIn(
                    consumedPx,
                    containerHeight,
                    if (offset < containerHeight) containerHeight else offset
                )
            }
        }
        val axisAlignmentOffset1 = LazyListDefaults.zero
        // Stored for the next measure pass, where it is read back as the previous height.
        mutableIntState.set(containerHeight)

        val placement = LazyListPlacement(
            containerWidth,
            scope,
            sizingContainer,
            placeables,
            itemProviderState,
            beyondBoundsState
        )

        return scope.layout(containerWidth, containerHeight, placement)
    }
}
