/*
 * Runs when the watched job starts cancelling, and cancels the continuation with the cause it
 * derives for that job. For a reusable continuation it first works on the dispatcher's
 * reusable-state slot. A claimed slot receives the cause and the method returns. A slot that
 * already holds a Throwable also ends the method. Any other value is cleared before cancelling.
 */
package unnamed

class CompletionNotifier(@JvmField val continuation: ReusableContinuation) : CancellingJobNode() {

	override val onCancelling: Boolean
		get() = true

	override fun invoke(cause: Throwable?) {
		val continuation = this.continuation
		val cancellationCause = continuation.cancellationCauseFor(job)
		if (continuation.isReusable()) {
			val dispatched = continuation.delegate as DispatchingContinuation
			val offset = DispatchingContinuation.reusableStateOffset
			// Hand the cause over while the slot is claimed, otherwise clear the slot
			outer@ while (true) {
				val state = UnsafeHolder.unsafe.getObjectVolatile(dispatched, offset)
				val claimed = ReusableStates.claimed
				if (state == claimed) {
					do {
						val unsafe = UnsafeHolder.unsafe
						if (unsafe.compareAndSwapObject(dispatched, DispatchingContinuation.reusableStateOffset, claimed, cancellationCause)) {
							return
						}
					} while (unsafe.getObjectVolatile(dispatched, offset) === claimed)
					// The slot moved away from claimed before the swap, so read it again and
					// decide anew.
					continue
				}
				if (state is Throwable) {
					return
				}
				do {
					val unsafe = UnsafeHolder.unsafe
					if (unsafe.compareAndSwapObject(dispatched, DispatchingContinuation.reusableStateOffset, state, null)) {
						break@outer
					}
				} while (unsafe.getObjectVolatile(dispatched, offset) === state)
			}
		}
		continuation.cancel(cancellationCause)
		if (!continuation.isReusable()) {
			continuation.detachChild()
		}
	}
}
