/*
 * Animates a float from 0 to interval, calling a callback built from setter and block.
 */
package unnamed

suspend fun delayedAction(interval: Float, getter: SourceFactory, setter: ValueSetter, block: DragDelta) {
    val onFrame = MultiCaseLambda(5, setter, block)
    ComposeHelpers.animateFloat(0.0f, interval, animationSpec = getter, block = onFrame)
}
