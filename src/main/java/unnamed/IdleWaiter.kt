/*
 * Suspend lambda with four behaviors picked by kind. Kind 0 delays 3000 ms, and kind 1 returns
 * whether the integer it was created with is positive. Kind 2 suspends until the current thread's
 * looper message queue goes idle. Any other kind requests device info through the SDK callback and
 * returns the awaited result. label serves as the state-machine step for kinds 0, 2 and the
 * default kind, and as the stored count for kind 1, so create must produce a fresh instance before
 * each invokeSuspend.
 */
package unnamed

import android.os.Looper
import com.telriren.mobrisk.TDRisk

class IdleWaiter(
  arity: Int,
  completion: CoroutineContinuation?,
  @JvmField val kind: Int,
) : SuspendLambdaBase(arity, completion), Function2<Any?, Any?, Any?> {
  @JvmField var label: Int = 0

  override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation =
    when (kind) {
      0 -> IdleWaiter(2, completion, 0)
      // For kind 1 the integer argument is stored in label, which invokeSuspend compares with
      // zero. For example, 3 gives true, while 0 or -2 give false.
      1 -> IdleWaiter(2, completion, 1).also { it.label = (value as Number).toInt() }
      2 -> IdleWaiter(2, completion, 2)
      else -> IdleWaiter(2, completion, 3)
    }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    when (kind) {
      0 -> (create(p1 as CoroutineScope, p2 as CoroutineContinuation) as IdleWaiter).invokeSuspend(Unit)
      1 -> {
        val count = (p1 as Number).toInt()
        val completion = p2 as CoroutineContinuation
        (create(count, completion) as IdleWaiter).invokeSuspend(Unit)
      }
      2 -> (create(p1 as CoroutineScope, p2 as CoroutineContinuation) as IdleWaiter).invokeSuspend(Unit)
      else -> (create(p1 as CoroutineScope, p2 as CoroutineContinuation) as IdleWaiter).invokeSuspend(Unit)
    }

  override fun invokeSuspend(result: Any?): Any? {
    var outcome: Any? = null
    return when (kind) {
      0 -> {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // On resumption label is 1 and only the failure check remains. Any other nonzero label
        // hits illegalState.
        if (label != 0) {
          if (label != 1) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return outcome
          }
          ResultHelper.throwOnFailure(result)
        } else {
          ResultHelper.throwOnFailure(result)
          label = 1
          // label is set to 1 before the delay so that a later resume takes the completed path. If
          // the delay finishes without suspending, the branch falls through and returns Unit.
          if (DelayHelper.delayCoroutine(3000L, this) === suspended) {
            return suspended
          }
        }
        outcome = Unit
        outcome
      }
      1 -> {
        ResultHelper.throwOnFailure(result)
        label > 0
      }
      2 -> {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (label != 0) {
          if (label != 1) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return outcome
          }
          ResultHelper.throwOnFailure(result)
        } else {
          ResultHelper.throwOnFailure(result)
          label = 1
          // Resumes once the looper's message queue goes idle; the handler is removed on cancellation
          val cont = CancellableWaiter(1, ContinuationHelpers.intercepted(this))
          cont.initCancellability()
          val queue = Looper.myQueue()
          val listener = IdleResumer(cont)
          queue.addIdleHandler(listener)
          cont.invokeOnCancellation(SwitchCallback(11, queue, listener))
          // The suspension marker is returned while the queue is busy. The coroutine later resumes
          // with label 1 and returns Unit.
          if (cont.awaitResult() === suspended) {
            return suspended
          }
        }
        outcome = Unit
        outcome
      }
      else -> {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var value = result
        if (label != 0) {
          if (label == 1) {
            ResultHelper.throwOnFailure(value)
          } else {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            value = null
          }
        } else {
          ResultHelper.throwOnFailure(value)
          val callback = CompletableResult()
          // The SDK call is made before label becomes 1. The coroutine then waits on the
          // CompletableResult that the callback completes, and that awaited value is what this
          // branch returns.
          TDRisk.getDeviceInfo(DeviceInfoCallback(callback))
          label = 1
          value = callback.await(this)
          if (value === suspended) {
            value = suspended
          }
        }
        value
      }
    }
  }
}
