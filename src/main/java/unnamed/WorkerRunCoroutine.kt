/*
 * Runs a worker as a suspend lambda in two layers. Kind 1 switches to worker.workerContext, runs a
 * kind-0 copy there that calls runWorker, and then hands the outcome to worker.workExecutor.
 * invoke always builds a fresh instance through create before running it.
 */
package unnamed

import java.util.concurrent.CancellationException

class WorkerRunCoroutine(@JvmField val worker: DispatchState, completion: Continuation2?, @JvmField val kind: Int) : hq8(2, completion), Function2<lp1, Continuation2?, Any?> {
    override fun create(value: Any?, completion: Continuation2?): Continuation2? {
        return when (kind) {
            0 -> WorkerRunCoroutine(worker, completion, 0)
            else -> WorkerRunCoroutine(worker, completion, 1)
        }
    }
    
    override fun invoke(p1: lp1, p2: Continuation2?): Any? {
        return when (kind) {
            0 -> {
                val completion = p2
                (create(p1, completion) as WorkerRunCoroutine).invokeSuspend(Unit)
            }
            else -> {
                val completion = p2
                (create(p1, completion) as WorkerRunCoroutine).invokeSuspend(Unit)
            }
        }
    }
    
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                return worker.runWorker()
            }
            else -> {
                // Failures are turned into outcomes. WorkerException gives WorkerFailure with its
                // reason, and cancellation gives WorkerRetry. Any other throwable is logged and
                // also gives WorkerRetry.
                val qz = try {
                    withContextSuspend(worker.workerContext, WorkerRunCoroutine(worker, null, 0)) as WorkerOutcome?
                } catch (lz: WorkerException) {
                    WorkerFailure(lz.reason)
                } catch (_: CancellationException) {
                    WorkerRetry()
                } catch (t: Throwable) {
                    Strings.get().error(WorkerLogTag.TAG, "Unexpected error in WorkerWrapper", t)
                    WorkerRetry()
                }
                
                val mainThreadExecutor = worker.workExecutor
                val xx = CallableAction(3, qz, worker)
                // The outcome, which may be null, reaches the executor inside a CallableAction of
                // kind 3 wrapped in a DelegatingFunction0, and execute's return value becomes the
                // result.
                return mainThreadExecutor.execute(DelegatingFunction0(xx, 20))
            }
        }
    }
}
