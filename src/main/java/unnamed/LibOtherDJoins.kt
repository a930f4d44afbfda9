package unnamed

import kotlinx.coroutines.flow.FlowCollector

// lib-other (issue 4, pass libother-d): owners of decompiled suspend-function continuations, defined nowhere
// else, written from their one caller as in LibOtherBJoins.kt (the continuation keeps its owner and, on resume,
// re-enters the owner's suspend function with itself).

/** The owner of FlagSuspendContinuation: `execute(null, this)`; StepState is the type of its saved local. */
interface FlagOperation {
    suspend fun execute(input: Any?): Any?
}

interface StepState

/** The outer collector of JsRetryContinuation (`this$0.emit(null, this)`): a flow collector. */
interface JsRetryCollector : FlowCollector<Any?>

// ---- Small app types ----

/** The two sources ChainedProbe reads in turn: a current fraction (null when unknown) and a run step. */
interface ProbeSource {
    fun currentValue(): Number?
    suspend fun execute()
}
