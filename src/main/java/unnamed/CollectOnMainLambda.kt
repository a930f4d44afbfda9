package unnamed

/**
 * Awaits pointer events in the main pass without end and consumes every change of each one.
 */
val consumeAllPointerChanges: suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        // The loop has no exit; only cancellation or an exception ends it.
        val event = awaitPointerEvent(PointerEventPass.Main)
        event.changes.forEach { change -> change.consume() }
    }
}
