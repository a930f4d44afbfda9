/*
 * Builds three pointer-input handlers, each a suspend lambda run in an AwaitPointerEventScope that
 * starts by awaiting the first down. The first watches that down in the Initial pass, even if it
 * is already consumed, and hands it to i. The second continues only when d returns a change: it
 * zeroes a shared float, reports the over-slop amount and hands on that pointer's id. The third
 * consumes the down and the up, reports the tap position, and sends each press block through ls8.f
 * together with a job launched before the down arrives.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal fun loadStateCoroutine(
    handler: vd1,
    config: xp2,
    onEvent: (PointerInputChange, Offset) -> Unit,
    onFinish: () -> Unit,
    state: ds,
): suspend AwaitPointerEventScope.() -> Unit = {
    // Observe the first down in the initial pass, before children consume it
    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    i(down, handler, config, onEvent, onFinish, state)
}

/**
 * Unlike the first handler, this one awaits the down in the default pass; overSlop is handed to
 * d41, and its element is read after d returns.
 */
internal fun loadStateCoroutineWithResult(
    holder: w73,
    onSlop: ks1,
    first: vd1,
    second: vd1,
): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown(requireUnconsumed = false)
    val overSlop = Ref.FloatRef()
    val change = d(down.id, down.type, d41(overSlop, 6))
    if (change != null) {
        (holder.b as Ref.FloatRef).element = 0f
        onSlop.invoke(change, overSlop.element)
        j(change.id, w0(onSlop, 24))
    }
}

internal fun loadStateCoroutineFinal(
    scope: CoroutineScope,
    onPress: vy8,
    onTap: se5,
    pressScope: gy6,
): suspend AwaitPointerEventScope.() -> Unit = {
    // Reset the press scope before the next gesture starts
    val resetJob = scope.launch(start = CoroutineStart.UNDISPATCHED, block = fs8(pressScope, null, 0))
    val down = awaitFirstDown()
    down.consume()
    if (onPress !== ls8.a) {
        // ls8.a is compared by identity, so only an onPress other than that instance gets its
        // block passed to ls8.f with resetJob.
        ls8.f(scope, resetJob, fr5(onPress, pressScope, down, null, 23))
    }
    val up = waitForUpOrCancellation(PointerEventPass.Main)
    if (up == null) {
        ls8.f(scope, resetJob, es8(pressScope, null, 0))
    } else {
        up.consume()
        ls8.f(scope, resetJob, es8(pressScope, null, 1))
        onTap.invoke(up.position)
    }
}
