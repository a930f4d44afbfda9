/*
 * Runs one of two pointer-gesture steps, chosen by which constructor was used. With a deadline and
 * a CursorState, it waits for a cursor action and maps the outcome to a TouchAction. With a
 * PointerChange, it skips input until 40 ms past that change and returns the next change.
 */
package unnamed

class DragGestureAction private constructor(
    private val caseIndex: Int,
    private val deadlineMs: Long,
    private val source: Any,
) {
    constructor(deadlineMs: Long, source: CursorState) : this(0, deadlineMs, source)

    constructor(origin: PointerChange) : this(1, 0L, origin)

    suspend operator fun invoke(scope: PointerScope): Any? {
        when (caseIndex) {
            0 -> {
                val cursor = source as CursorState
                // A null result or an unset cursor falls back to the first change of the last
                // event. If isCollapsedOnly() holds, onTrigger fires and the result is Up;
                // otherwise it is Cancel.
                val result = withDeadline(scope, deadlineMs, SourceAction(cursor, 26))
                // A packed position with both halves NaN marks an unset cursor
                return if (result != null &&
                    (cursor.packedPosition and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L
                ) {
                    TouchAction.Drag
                } else {
                    val change = scope.pointerState.lastEvent.changes.first()
                    if (change.isCollapsedOnly()) {
                        change.onTrigger()
                        TouchAction.Up
                    } else {
                        TouchAction.Cancel
                    }
                }
            }

            else -> {
                val origin = source as PointerChange
                scope.configuration()
                // Waits for the first change at least 40 ms after the origin
                val deadline = 40L + origin.uptimeMillis
                var change: PointerChange
                do {
                    // For example, an origin at 1000 ms gives a deadline of 1040, so changes at
                    // 1010 and 1030 are skipped and the first one at 1040 or later is returned.
                    change = awaitNextChange(scope)
                } while (change.uptimeMillis < deadline)
                return change
            }
        }
    }
}
