/*
 * Lays out four children tagged by layoutId: an icon and a label side by side, a ripple sized to
 * both plus padding, and an indicator whose width is that size times a scale read during measure.
 * The label only gets the width the icon and gap leave, the ripple's size sets the layout size,
 * and every child is centered in it. The intrinsic methods repeat the same padding sums so
 * intrinsic queries agree with measure.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset
import kotlin.math.max
import kotlin.math.roundToInt

private class IndicatorMeasurePolicy(
    private val scaleProvider: () -> Float,
    private val indicatorSize: Dp,
    private val verticalPadding: Dp,
    private val spacing: Dp,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Example: scale 0.5 with a 92 px ripple width gives a 46 px indicator, still centered.
        val scale = scaleProvider()
        val unconstrained = constraints.copy(minWidth = 0, minHeight = 0)
        // first throws when no child carries this layoutId, so measure needs all four tagged
        // children to be present.
        val iconPlaceable = measurables.first { it.layoutId == "icon" }.measure(unconstrained)
        // The icon width and the gap are taken off the max width first; e.g. max 200, icon 24 and
        // spacing 8 px leave 168 for the label.
        val labelPlaceable =
            measurables
                .first { it.layoutId == "label" }
                .measure(unconstrained.offset(horizontal = -(spacing.roundToPx() + iconPlaceable.width)))

        // indicatorSize is added on each side and spacing once, e.g. icon 24, label 40,
        // indicatorSize 12 and spacing 4 at density 1 give 24 + 40 + 28 = 92.
        val indicatorsWidth = iconPlaceable.width + labelPlaceable.width + (indicatorSize * 2 + spacing).roundToPx()
        val indicatorsHeight = max(iconPlaceable.height, labelPlaceable.height) + (verticalPadding * 2).roundToPx()

        // The ripple keeps the full size; only the indicator's width follows the scale.
        val indicatorWidth = (indicatorsWidth * scale).roundToInt()

        val rippleMeasurable = measurables.first { it.layoutId == "indicatorRipple" }
        // constrain keeps the fixed size within the parent's max, so a narrow parent can shrink
        // the ripple below the computed width.
        val rippleConstraints = unconstrained.constrain(Constraints.fixed(width = indicatorsWidth, height = indicatorsHeight))
        val ripple = rippleMeasurable.measure(rippleConstraints)
        val indicatorMeasurable = measurables.first { it.layoutId == "indicator" }
        val indicatorConstraints = unconstrained.constrain(Constraints.fixed(width = indicatorWidth, height = indicatorsHeight))
        val indicator = indicatorMeasurable.measure(indicatorConstraints)

        // Size follows the ripple, then is clamped to the parent's min and max, so a larger
        // minimum leaves room around the centered children.
        val layoutWidth = constraints.constrainWidth(ripple.width)
        val layoutHeight = constraints.constrainHeight(ripple.height)
        val labelTop = (layoutHeight - labelPlaceable.height) / 2
        val contentGap = spacing.roundToPx()
        val iconTop = (layoutHeight - iconPlaceable.height) / 2
        val groupWidth = iconPlaceable.width + contentGap + labelPlaceable.width
        // The icon and label are centered as one group; e.g. layout 92 with group 24 + 4 + 40 = 68
        // gives startX 12 and the label at 40.
        val startX = (layoutWidth - groupWidth) / 2
        val labelLeft = startX + iconPlaceable.width + contentGap
        val iconLeft = startX
        val rippleLeft = (layoutWidth - ripple.width) / 2
        val rippleTop = (layoutHeight - ripple.height) / 2
        val indicatorLeft = (layoutWidth - indicator.width) / 2
        val indicatorTop = (layoutHeight - indicator.height) / 2

        return layout(
            width = layoutWidth,
            height = layoutHeight,
        ) {
            // Placement order sets drawing order, so the indicator sits behind, the ripple on top;
            // placeRelative mirrors x in right-to-left layouts.
            indicator.placeRelative(indicatorLeft, indicatorTop)
            labelPlaceable.placeRelative(labelLeft, labelTop)
            iconPlaceable.placeRelative(iconLeft, iconTop)
            ripple.placeRelative(rippleLeft, rippleTop)
        }
    }

    /**
     * The scale does not enter here, so this reports the unscaled ripple width.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        val iconWidth = measurables.first { it.layoutId == "icon" }.minIntrinsicWidth(height)
        val labelMinWidth = measurables.first { it.layoutId == "label" }.minIntrinsicWidth(height)
        return iconWidth + labelMinWidth + (indicatorSize * 2 + spacing).roundToPx()
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int =
        maxOf(
            measurables.first { it.layoutId == "icon" }.minIntrinsicHeight(width),
            measurables.first { it.layoutId == "label" }.minIntrinsicHeight(width),
        ) + (verticalPadding * 2).roundToPx()
}
