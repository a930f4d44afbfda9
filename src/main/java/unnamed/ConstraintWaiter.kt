/*
 * Lets a suspending caller wait until a layout pass supplies constraints that
 * LayoutConstraints.isUnbounded rejects, then reports those constraints as a width and height.
 * Measurement in c stores each incoming constraint value through updateConstraints. When the
 * stored value is not unbounded, every continuation parked by f is resumed and the pending list is
 * replaced with a fresh one. f suspends only while the stored constraints are unbounded, and after
 * resuming it reads whatever constraints are current.
 */
package unnamed

import java.util.ArrayList

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class ConstraintWaiter : LayoutModifier, MeasureScopeLike {
    var constraints: Long = 0L
    var pendingContinuations: ArrayList<Continuation<Unit>> = ArrayList()

    public override suspend fun f(): Any? {
        if (LayoutConstraints.isUnbounded(constraints)) {
            val entry = QualifiedState(0)
            try {
                // The continuation is kept in entry as well as in the list, so the finally block
                // can remove it whether the wait resumed or was cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    entry.a = continuation
                    pendingContinuations.add(continuation)
                }
            } finally {
                // The list may have been swapped while suspended, so remove from the current one
                (pendingContinuations as MutableCollection<Any?>).remove(entry.a)
            }
        }
        val limits = constraints
        val width = LayoutConstraints.extractWidth(limits)
        // Int.MAX_VALUE maps to Unbounded, and any other width becomes a SizeConstraint; height
        // follows the same rule below.
        val widthConstraint: SizeDimension = if (width == Int.MAX_VALUE) Unbounded else {
            SizeConstraint.a(width)
            SizeConstraint(width)
        }
        val height = LayoutConstraints.extractHeight(limits)
        val heightConstraint: SizeDimension = if (height == Int.MAX_VALUE) Unbounded else {
            SizeConstraint.a(height)
            SizeConstraint(height)
        }
        return ResolvedSize(widthConstraint, heightConstraint)
    }

    public override fun c(zj: MeasureScope, tj: Measurable, l: Long): MeasureResult {
        updateConstraints(l)
        val hs = tj.x(l)
        return MeasureScope.d0(zj, hs.a, hs.b, PlaceableAction(hs, 3))
    }

    fun updateConstraints(b: Long) {
        constraints = b
        if (!LayoutConstraints.isUnbounded(b)) {
            val pending = pendingContinuations
            if (!pending.isEmpty()) {
                // A new list is installed before resuming, so continuations added during
                // resumption wait for the next bounded update instead of being resumed now.
                pendingContinuations = ArrayList()
                val size = pending.size
                var i = 0
                while (i < size) {
                    val un = pending[i]
                    i++
                    un.resume(Unit)
                }
            }
        }
    }
}
