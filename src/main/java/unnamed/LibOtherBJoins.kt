package unnamed

// lib-other (issue 4, files N..Z): names that lib-other's files use and that are defined nowhere else.
// Each is written from its callers, with only the members they call.

// ---- Owners of the decompiled suspend-function continuations ----
// Each continuation keeps its owner and, on resume, re-enters the owner's suspend function with itself
// (`owner.f(null, ..., this)`); the owner is the one caller-visible member here.

/** The owner of OwnerContinuation: `execute(null, this)`. */
interface StateMachine {
    suspend fun execute(input: Any?): Any?
}

/** The owner of ResumeContinuation2: `resume(this)`. */
interface ResumeOwner {
    suspend fun resume(): Any?
}

/** The owner of SuspendResultContinuation2: `execute(null, null, null, this)`. */
interface OwnerTask {
    suspend fun execute(first: Any?, second: Any?, third: Any?): Any?
}

/** The owner of TimedSuspendContinuation: `execute(timeout, this)`. */
interface TimedOperation {
    suspend fun execute(timeout: Long): Any?
}

/** The owner of SuspendContinuation8: `perform(null, this)`; ActionState is the type of its saved local. */
interface SuspendingAction {
    suspend fun perform(input: Any?): Any?
}

interface ActionState

/** The owner of ProcessorContinuation: `process(null, null, this)`; DataBlock is the type of its saved cursor. */
interface ProcessorOwner {
    suspend fun process(first: Any?, second: Any?): Any?
}

interface DataBlock

/** The owner of SuspendContinuation3: `dispatchFling(0L, 0L, null, this)`. */
interface FlingDispatcher {
    suspend fun dispatchFling(first: Long, second: Long, third: Any?): Any?
}

/** The owner of SuspendMeasureCapture: `measure(null, 0f, 0f, null, this)`. */
interface MeasureOwner {
    suspend fun measure(first: Any?, second: Float, third: Float, fourth: Any?): Any?
}

// ---- Small app types ----

/** The chat list's paging control that chatListSwitching (SwitchingSuspendLambda.kt) switches on. */
interface PageIndex {
    fun refresh()
    fun load()
    fun reload()
    fun close()
}
