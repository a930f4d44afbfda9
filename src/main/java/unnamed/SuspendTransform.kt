/*
 * Suspend lambda that runs a wrapped block once, with label recording whether the block has
 * started. create stores the argument in data, which invokeSuspend reads. Kind 0 passes the stored
 * MutableFlowCollector to the block, then sets the frozen flag on the collector the block returns
 * and returns that collector. Kind 1 hands the block a new non-frozen collector built from a copy
 * of the current snapshot and returns that copy. Any other kind runs the block on a CoroutineScope
 * and returns Unit.
 */
package unnamed

class SuspendTransform(
  @JvmField val block: Function2<Any?, Any?, Any?>,
  completion: CoroutineContinuation?,
  @JvmField val kind: Int,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
  @JvmField var label: Int = 0

  @JvmField var data: Any? = null

  override fun create(data: Any?, completion: CoroutineContinuation): CoroutineContinuation =
    when (kind) {
      0 -> SuspendTransform(block, completion, 0).also { it.data = data }
      1 -> SuspendTransform(block, completion, 1).also { it.data = data }
      else -> SuspendTransform(block, completion, 2).also { it.data = data }
    }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    when (kind) {
      0 -> (create(p1 as MutableFlowCollector, p2 as CoroutineContinuation) as SuspendTransform).invokeSuspend(Unit)
      1 -> (create(p1 as MutableFlowCollector, p2 as CoroutineContinuation) as SuspendTransform).invokeSuspend(Unit)
      else -> (create(p1 as CoroutineScope, p2 as CoroutineContinuation) as SuspendTransform).invokeSuspend(Unit)
    }

  override fun invokeSuspend(result: Any?): Any? {
    var value = result
    var outcome: Any? = null
    return when (kind) {
      0 -> {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (label != 0) {
          if (label != 1) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return outcome
          }
          ResultHelper.throwOnFailure(value)
        } else {
          ResultHelper.throwOnFailure(value)
          val src = data as MutableFlowCollector
          label = 1
          // The block's return value is the collector that gets frozen. If the block suspends,
          // that collector arrives later as result on resume.
          value = block.invoke(src, this)
          if (value === suspended) {
            return suspended
          }
        }
        val updated = value as MutableFlowCollector
        // Freezing happens only after the block finishes, and it applies to the collector the
        // block returned, not necessarily to the one in data.
        updated.state.frozen.set(true)
        updated
      }
      1 -> {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (label != 0) {
          if (label == 1) {
            // On resume the copy saved in data is returned, not the result value, so the block's
            // own return value is not used.
            outcome = data as MutableFlowCollector
            ResultHelper.throwOnFailure(value)
          } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
          }
        } else {
          ResultHelper.throwOnFailure(value)
          // The block works on a mutable copy of the current entries
          val src = data as MutableFlowCollector
          val copy = MutableFlowCollector(LinkedHashMap(src.snapshot()), false)
          outcome = copy
          // data is replaced by the copy so the resumed path can return the same object the block
          // edited.
          data = copy
          label = 1
          if (block.invoke(copy, this) === suspended) {
            outcome = suspended
          }
        }
        outcome
      }
      else -> {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (label != 0) {
          if (label != 1) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return outcome
          }
          ResultHelper.throwOnFailure(value)
        } else {
          ResultHelper.throwOnFailure(value)
          val scope = data as CoroutineScope
          label = 1
          // If the block suspends, the marker is returned, and the later resume takes the label 1
          // path and returns Unit.
          if (block.invoke(scope, this) === suspended) {
            return suspended
          }
        }
        outcome = Unit
        outcome
      }
    }
  }
}
