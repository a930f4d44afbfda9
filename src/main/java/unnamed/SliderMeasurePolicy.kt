/*
 * Measures and places a slider's parts. Kind 0 makes a box exactly the size of the constraints and
 * places children through PlacementLambda. Any other kind treats state as a SliderState: it
 * measures the first THUMB child, then the first TRACK child in the space the thumb leaves,
 * positions both by the value fraction, and records the size on the state.
 */
package unnamed



import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState

internal class SliderMeasurePolicy(private val state: Any, val kind: Int) : MeasurePolicy {
  override fun measure(
    layoutLambda: Density3,
    children: List<Measurable>,
    constraints: Long,
  ): MeasureResult {
    when (kind) {
      0 -> {
        return layoutLambda.layout(
          ConstraintsUtils.width(constraints),
          ConstraintsUtils.height(constraints),
          PlacementLambda(13, children, this)
        )
      }
      else -> {
        val state = state as SliderState
        val tickFractions = state.tickFractions
        val orientation = state.orientation
        // Measure the thumb first; the track gets the space the thumb leaves.
        val size = children.size
        for (i in 0 until size) {
          val thumbMeasurable = children[i]
          // Only the first child tagged THUMB and the first tagged TRACK are used. Other children
          // are never measured or placed.
          if (CoroutineUtils.sliderComponent(thumbMeasurable) == SliderComponent.THUMB) {
            val thumbPlaceable = thumbMeasurable.measure(constraints)
            val size1 = children.size
            for (i1 in 0 until size1) {
              val trackMeasurable = children[i1]
              if (CoroutineUtils.sliderComponent(trackMeasurable) == SliderComponent.TRACK) {
                val vertical = Orientation.Vertical
                val trackPlaceable = if (orientation == vertical) {
                  // The track loses the thumb's height when vertical and the thumb's width when
                  // horizontal, so half a thumb fits past each end of the track.
                  trackMeasurable.measure(
                    ConstraintsUtils.copy(0, 0, 0, 0, 14,
                      ConstraintsMath.offset(0, -thumbPlaceable.height, 1, constraints))
                  )
                } else {
                  trackMeasurable.measure(
                    ConstraintsUtils.copy(0, 0, 0, 0, 11,
                      ConstraintsMath.offset(-thumbPlaceable.width, 0, 2, constraints))
                  )
                }

                val zeLambda2 = ZeLambda2(0)
                val fraction = state.valueFraction()
                if (fraction != tickFractions.firstOrNull()) {
                  fraction == tickFractions.lastOrNull()
                }

                trackPlaceable.measuredValue(SliderDefaults.trackLine)
                val mainAxisSize: Int
                val crossAxisSize: Int
                val trackX: Int
                val trackY: Int
                val thumbX: Int
                // Vertical example: a 20x20 thumb, a 4x200 track and fraction 0.25 give a 20x220
                // layout. trackX is 8, trackY is 10, thumbX is 0, and the thumb's offset along the
                // track is 50.
                if (orientation == vertical) {
                  mainAxisSize = Math.max(trackPlaceable.width, thumbPlaceable.width)
                  val thumbHeight = thumbPlaceable.height
                  val trackHeight = trackPlaceable.height
                  crossAxisSize = thumbHeight + trackHeight
                  trackX = (mainAxisSize - trackPlaceable.width) / 2
                  trackY = thumbHeight / 2
                  thumbX = (mainAxisSize - thumbPlaceable.width) / 2
                  zeLambda2.value = MathUtils.roundToInt(trackHeight * fraction)
                } else {
                  // Horizontal example: a 20x20 thumb, a 200x4 track and fraction 0.25 give a
                  // 220x20 layout. trackX is 10, trackY is 8, thumbX is 50, and the cross-axis
                  // offset is 0.
                  mainAxisSize = thumbPlaceable.width + trackPlaceable.width
                  crossAxisSize = Math.max(trackPlaceable.height, thumbPlaceable.height)
                  trackX = thumbPlaceable.width / 2
                  trackY = (crossAxisSize - trackPlaceable.height) / 2
                  thumbX = MathUtils.roundToInt(trackPlaceable.width * fraction)
                  zeLambda2.value = (crossAxisSize - thumbPlaceable.height) / 2
                }

                state.layoutWidth.set(mainAxisSize)
                state.layoutHeight.set(crossAxisSize)

                return layoutLambda.layout(
                  mainAxisSize,
                  crossAxisSize,
                  SliderPlacement(trackPlaceable, trackX, trackY, thumbPlaceable, thumbX, zeLambda2)
                )
              }
            }

            // Reached when a thumb exists but no child is tagged TRACK.
            throw Errors.noSuchElement("Collection contains no element matching the predicate.")
          }
        }

        // Reached when no child is tagged THUMB.
        throw Errors.noSuchElement("Collection contains no element matching the predicate.")
      }
    }
  }
}
