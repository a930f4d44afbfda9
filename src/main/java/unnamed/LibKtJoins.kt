package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

// Library types and members under the names that lib-other's Kotlin files use (issue 4).

// ---- Compose: modifier nodes, geometry, text input, gestures ----
typealias ModifierNodeElement<N> = androidx.compose.ui.node.ModifierNodeElement<N>
typealias Offset = androidx.compose.ui.geometry.Offset
typealias IntSize = androidx.compose.ui.unit.IntSize
typealias Orientation = androidx.compose.foundation.gestures.Orientation
typealias MutatePriority = androidx.compose.foundation.MutatePriority
typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
typealias TextRange = androidx.compose.ui.text.TextRange
typealias ImeAction = androidx.compose.ui.text.input.ImeAction
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
typealias FlingBehavior = androidx.compose.foundation.gestures.FlingBehavior
typealias ScrollState = androidx.compose.foundation.ScrollState
typealias Measurable = androidx.compose.ui.layout.Measurable
typealias MeasureResult = androidx.compose.ui.layout.MeasureResult
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias MutableVector<T> = androidx.compose.runtime.collection.MutableVector<T>
typealias VectorGroup = androidx.compose.ui.graphics.vector.VectorGroup
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias ModifierNode = androidx.compose.ui.Modifier.Node

// ---- kotlinx.coroutines ----
typealias Dispatchers = kotlinx.coroutines.Dispatchers
typealias Job = kotlinx.coroutines.Job

/** `pn4.u(context)`: the context's MonotonicFrameClock (pn4 is an R8-merged holder of statics). */
@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
fun pn4.u(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock

/** `clock.A(onFrame)`: MonotonicFrameClock.withFrameNanos, with an R8 lambda as onFrame. */
@Suppress("UNCHECKED_CAST")
suspend fun MonotonicFrameClock.A(onFrame: Function1<*, *>): Any? = withFrameNanos(onFrame as (Long) -> Any?)

// ---- the app's system-notification payload under Official's names ----
/** Official is ImCustomMessageSystemNotificationData under another name: its image and button are the same ones. */
typealias OfficialContentImage = ImSystemNotificationImage
typealias OfficialContentButton = ImSystemNotificationButton

// ---- Compose runtime: an int state (ScrollState's value and max value are such states; OrientedLayoutNode reads them) ----
typealias PhotoConfig = androidx.compose.runtime.MutableIntState

/** `counter.getCount()` / `counter.setCount(n)`: MutableIntState.intValue (DelayedCountdown). */
fun androidx.compose.runtime.MutableIntState.getCount(): Int = intValue
fun androidx.compose.runtime.MutableIntState.setCount(value: Int) { intValue = value }
