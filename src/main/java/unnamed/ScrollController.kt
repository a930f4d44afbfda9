package unnamed

import android.view.ViewTreeObserver
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Dispatches scroll deltas and flings of a scrollable node through its nested scroll parents.
 */
internal class ScrollController(
  /**
   * The state of the scrolling container.
   */
  var scrollState: ScrollState,

  var flingBehavior: FlingBehavior?,

  var density: Density2,

  /**
   * The scroll orientation.
   */
  var orientation: Orientation,

  /**
   * The flag indicating that scroll direction is reversed.
   */
  var reverseDirection: Boolean,

  var layoutInfo: NestedScrollDispatcher,

  val nestedScrollConnection: NestedScrollConnection,

  val scrollListener: ScrollListener
) {

  /**
   * True while [fling] is running.
   */
  var isScrolling = false

  var pendingCount = 1

  var dragHandler: DragDelta = ScrollDefaults.noOpDragDelta


  val scrollHandle = ScrollHandle(this)

  val onScrollChanged = ItemRemover(this, 23)

  /**
   * Runs [block] on [scrollState] with the given [priority].
   */
  suspend fun scrollWithPriority(
    priority: CoroutineDispatcher2,
    block: Function2<*, *, *>
  ) {
    scrollState.scroll(priority, PriorityScrollLambda(this, block, null, 19))
  }

  /**
   * Performs a fling with the given velocity and suspends until it has finished.
   *
   * @param velocity velocity to fling with
   * @return the velocity left after the fling
   */
  suspend fun fling(velocity: Long): Any? {
    // vel holds the remaining velocity; the fling block updates it and its final value is
    // returned.
    val vel = CursorState(0)
    vel.value = velocity
    isScrolling = true
    try {
      scrollWithPriority(
        priority = CoroutineDispatcher2.Default,
        block = SayHiBatchLambda(this, vel, velocity, null, 3)
      )
    } finally {
      // Reset in finally, so a thrown or cancelled fling never leaves isScrolling stuck at true.
      isScrolling = false
    }
    return Velocity(vel.value)
  }

  /**
   * Flings with the single-axis part of [aPixels], through [flingBehavior] when the state can scroll.
   */
  fun applyScroll(aPixels: Long, isFling: Boolean, body: Continuation<Any?>): Any? {
    // Flings are skipped entirely when density is a DefaultDensity.
    if (isFling && density is DefaultDensity) return Unit
    val device = if (orientation == Orientation.Horizontal) {
      Velocity.copy(aPixels, 0F, 0F, 1)
    } else {
      Velocity.copy(aPixels, 0F, 0F, 2)
    }
    val flingParams = LoginSessionCoroutine(this, null, 2)
    val behavior = flingBehavior

    // flingBehavior is used only if the state can scroll in some direction; otherwise the velocity
    // goes straight to the fling coroutine.
    if (behavior != null && (scrollState.canScrollForward() ||
      scrollState.canScrollBackward())
    ) {
      val result = behavior.applyFling(device, flingParams, body)
      // COROUTINE_SUSPENDED is passed up so the caller suspends; any finished result becomes Unit.
      if (result === COROUTINE_SUSPENDED) return result
      return Unit
    }

    val scrollCall = LoginSessionCoroutine(flingParams.owner as ScrollController, body, 2)
    // invoke the fling directly
    scrollCall.velocity = device
    val result = scrollCall.invokeSuspend(Unit)
    if (result === COROUTINE_SUSPENDED) return result
    return Unit
  }

  /**
   * Lets the parents pre-scroll, consumes the rest with [c] and hands what is left to the parents.
   */
  fun consumeDelta(c: DragDelta, l: Long, source: Int): Long {
    // Parents take their share first; the rest is limited to this node's axis.
    val parent = layoutInfo.node?.findNearestParent()
    // apply pre-scroll
    val preConsumedForParent = parent?.onPreScroll(source, l) ?: 0L
    // remove what the parent consumed
    val left = Offset.minus(l, preConsumedForParent)
    val singleAxis = if (orientation == Orientation.Horizontal) {
      Offset.copy(left, 0F, 0F, 1)
    } else {
      Offset.copy(left, 0F, 0F, 2)
    }
    // count the consumed offset
    val leftForSelf = reverseIfNeeded(
      fromMainAxis(
        c.scrollBy(toMainAxis(reverseIfNeeded(singleAxis))),
      )
    )
    val leftAfterScroll = Offset.minus(left, leftForSelf)
    if (nestedScrollConnection.isAttached) {
      val ownerView = NodeUtils.requireOwnerView(nestedScrollConnection) as TraversalDelegate
      val observer: ViewTreeObserver = ownerView.viewTreeObserver
      try {
        // The reflective method is looked up once and cached. Any failure is ignored, so the
        // scroll still completes.
        val notifyMethod: Method = TraversalDelegate.dispatchOnScrollChangedMethod ?: run {
          val m = observer.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
          m.isAccessible = true
          TraversalDelegate.dispatchOnScrollChangedMethod = m
          m
        }
        notifyMethod.invoke(observer)
      } catch (e: Exception) {
        // Ignore
      }
    }
    val parentPreConsumedWithSelfConsumed =
      Offset.plus(preConsumedForParent, leftForSelf)
    val postParent = layoutInfo.node?.findNearestParent()
    // Post-scroll gets what this node consumed and what is still left.
    val consumedByParent = postParent?.onPostScroll(source, leftForSelf, leftAfterScroll) ?: 0L

    // Total consumed = parent pre-scroll + self + parent post-scroll.
    return Offset.plus(parentPreConsumedWithSelfConsumed, consumedByParent)
  }

  fun applyDirection(aPixels: Float) = if (reverseDirection) aPixels * -1 else aPixels

  fun reverseIfNeeded(value: Long): Long = if (reverseDirection) Offset.times(-1F, value) else value

  /**
   * Packs x into the high 32 bits and y into the low 32. Horizontal 5f gives (bits(5f) shl 32)
   * with y = 0.
   */
  fun fromMainAxis(value: Float): Long {
    if (value == 0F) {
      return 0L
    }
    if (orientation == Orientation.Horizontal) {
      return (value.toRawBits().toLong() shl 32) or (0F.toRawBits().toLong() and 0xffffffffL)
    }
    val zero = 0F.toRawBits().toLong()
    // The mask is needed: a negative float's bits sign-extend in toLong and would overwrite the
    // high half.
    return (value.toRawBits().toLong() and 0xffffffffL) or (zero shl 32)
  }

  fun toMainAxis(value: Long): Float =
    Float.fromBits((if (orientation == Orientation.Horizontal) value shr 32 else value and 0xffffffffL).toInt())

  /**
   * Returns the main-axis part only if the offset lies within 45° of that axis. Horizontal (3, 4):
   * atan2(4, 3) ≈ 0.93 > π/4, so the result is 0. Exactly 45° counts as vertical.
   */
  fun maxAxisDirectionNoAlpha(value: Long): Float {
    val xAxis = Float.fromBits((value shr 32).toInt())
    val yAxis = Float.fromBits((value and 0xffffffffL).toInt())
    val angle = atan2(abs(yAxis), abs(xAxis))
    val isOnMainAxis = if (this@ScrollController.orientation == Orientation.Horizontal) {
      angle < (PI / 4.0)
    } else {
      angle >= (PI / 4.0)
    }
    return if (isOnMainAxis) {
      if (this@ScrollController.orientation == Orientation.Horizontal) xAxis else yAxis
    } else {
      0f
    }
  }
}
