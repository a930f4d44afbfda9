/*
 * Places measured items for a slide transition driven by a progress state. In reverse mode the
 * first item stays at the origin, the second rises from the bottom edge, and the last item, inset
 * 16 dp from the aligned side or centered, moves up with it. Otherwise the second slides in from
 * the left while the first is pushed right.
 */
package unnamed

class SlideTransitionRenderer(
    val reverse: Boolean,
    val first: MeasuredItem,
    val second: MeasuredItem,
    val height: Int,
    val alignment: ItemAlignment,
    val density: MeasureContext,
    val width: Int,
    val last: MeasuredItem,
    val progress: StateHolder
) : Function1<PlaceableScope, Unit> {
    override fun invoke(placeableScope: PlaceableScope): Unit {
        if (reverse) {
            PlaceableScope.placeAt(placeableScope, first, 0, 0)
            val cur = height - (TransitionProgress.read(progress) * second.height).toInt()
            PlaceableScope.placeAt(placeableScope, second, 0, cur)
            val left = if (alignment == ConfigOptions.alignStart) {
                density.dpToPx(16f)
            } else if (alignment == ConfigOptions.alignCenter) {
                (width - last.width) / 2
            } else {
                width - last.width - density.dpToPx(16f)
            }
            
            val top = height - last.height - density.dpToPx(16f) - ((progress.getValue() as Number).toFloat() * second.height).toInt()
            PlaceableScope.placeAt(placeableScope, last, left, top)
        } else {
            val cur1 = ((0f - (1.0f - TransitionProgress.read(progress)) * second.width).toInt())
            PlaceableScope.placeAt(placeableScope, second, cur1, 0)
            // With progress 0.5 and a 300 px wide second item, the first lands at x = 150.
            val cur2 = ((progress.getValue() as Number).toFloat() * second.width).toInt()
            PlaceableScope.placeAt(placeableScope, first, cur2, 0)
        }
        return Unit
    }
}
