/*
 * Acts as a one-argument callback whose tag, set at construction, selects one of six behaviours
 * over three stored values. Tag 0 draws a hosted view onto a canvas, and 1 builds an observer
 * registration. Tag 2 tests drop targets during traversal, and 3 sets graphics-layer alpha, scale
 * and origin from optional state. Tag 4 picks a transform origin for an enter or exit phase, and
 * any other tag acts as a focus-search predicate. Each branch casts first, second and third to the
 * types its tag expects.
 */
package unnamed

import android.view.View

class ViewLambda : BaseLambda, Function1<Any?, Any?> {

    val tag: Int

    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        holder: LayoutCallbackHolder,
        layoutNode: SemanticsCallback,
        drawnView: LayoutCallbackHolder
    ) : super(1) {
        // The layout node is stored in third and the drawn view in second, which is where tag 0
        // reads them back.
        tag = 0
        first = holder
        third = layoutNode
        second = drawnView
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        tag: Int
    ) : super(1) {
        this.tag = tag
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (tag) {
            // Draws the hosted view into the draw scope's canvas.
            0 -> {
                val drawScope = arg as DrawScope
                val holder = first as LayoutCallbackHolder
                val layoutNode = third as SemanticsCallback
                val view = second as LayoutCallbackHolder
                val drawCanvas = drawScope.drawContext.canvas

                // Views that are GONE are skipped, and isDrawing is true only while the view
                // draws.
                if (holder.view.visibility != View.GONE) {
                    holder.isDrawing = true
                    val owner = layoutNode.owner
                    // Drawing happens only when the node's owner is a CaptureSource, onto the
                    // native canvas behind the draw scope.
                    if (owner is CaptureSource) {
                        val canvas = ContextUtils.toNativeCanvas(drawCanvas)
                        owner.androidViewsHandler
                        view.draw(canvas)
                    }
                    holder.isDrawing = false
                }
                return Unit
            }

            1 -> {
                val observed = first as ObservedState
                val observer = third as StateObserver
                // Ignores arg and wraps the observed state, the second value and the observer.
                return ObserverRegistration(observed, second, observer, 0)
            }

            // Stops traversal at the first registered drop target containing the position.
            2 -> {
                val focusTarget = arg as ValueProvider3
                val node = focusTarget as ChainedNode
                val tracker = (NodeUtils.nestedScrollModifierHandler(second as ChainedNode) as CaptureSource)
                    .dragAndDropManager as DragDropTracker

                // A node counts only if the tracker registered it and its bounds contain the
                // position taken from third; it is then stored in the channel holder and traversal
                // stops.
                val traversalState =
                    if (tracker.targets.contains(node) &&
                        CommonUtils.isWithinBounds(node, PositionUtils.positionOf(third as WindowInsetsHandler))
                    ) {
                        (first as ChannelHolder).value = focusTarget
                        TraversalState.CancelTraversal
                    } else {
                        TraversalState.ContinueTraversal
                    }
                return traversalState
            }

            3 -> {
                val graphicsScope = arg as GraphicsScope
                // A missing holder leaves its property at 1, and the single scale holder drives
                // both axes.
                val scale = second as StateHolder?
                val alpha = first as StateHolder?

                graphicsScope.setAlpha(if (alpha != null) (alpha.value as Number).toFloat() else 1f)
                graphicsScope.setScaleX(if (scale != null) (scale.value as Number).toFloat() else 1f)
                graphicsScope.setScaleY(if (scale != null) (scale.value as Number).toFloat() else 1f)
                // Without an origin holder, Offset.Default is used.
                val origin = third as StateHolder?
                graphicsScope.setOrigin(
                    if (origin != null) (origin.value as Offset).packedValue else Offset.Default
                )
                return Unit
            }

            4 -> {
                val phase = arg as EnterExitPhase
                val primary = (second as PrimarySpec).data
                val secondary = third as SecondarySpec

                // Ordinal 0 prefers the primary spec's origin and falls back to the secondary,
                // ordinal 2 reverses that order, and ordinal 1 uses first as given. Any other
                // ordinal reports no match and returns null.
                val origin: Offset? = when (phase.ordinal) {
                    0 -> primary.originSpec?.let { Offset(it.origin) }
                        ?: secondary.data.originSpec?.let { Offset(it.origin) }
                    1 -> first as Offset?
                    2 -> secondary.data.originSpec?.let { Offset(it.origin) }
                        ?: primary.originSpec?.let { Offset(it.origin) }
                    else -> {
                        WhenBranches.noMatch()
                        return null
                    }
                }

                // A null origin falls back to Offset.Default.
                return Offset(origin?.packedValue ?: Offset.Default)
            }

            else -> {
                val focusNode = arg as FocusTarget
                // The starting target itself never matches.
                var matches = false

                if (focusNode != first as FocusTarget) {
                    // Reaching the root fails with a message and returns null instead of a
                    // Boolean.
                    if (focusNode == (second as FocusSearchRoot).rootNode) {
                        Logger2.fail("Focus search landed at the root.")
                        return null
                    }
                    // The predicate held in third must return a Boolean, or the cast throws.
                    matches = (third as (FocusTarget) -> Any?).invoke(focusNode) as Boolean
                }
                return matches
            }
        }
    }
}
