/*
 * Suspend helpers for flow collection. runSessionInit wraps its arguments in a ZoomAction and
 * hands it to pump. The collectWith helpers unpack a fixed number of array elements, call a
 * function once and emit its result. loadSessionStateFlow first makes sure the view model state
 * matches the given id, then emits either a wrapped initial state or a combined pipeline of
 * client, repository and store streams. emitFallbackSession logs the failure and emits a
 * substitute value in place of the error.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Suspends until pump returns.
 */
internal suspend fun runSessionInit(target: ZoomTarget, controller: ZoomController, pump: StreamPump) {
    val action = ZoomAction(4, controller, target)
    pump.invoke(action)
}

/**
 * If delegate throws, nothing is emitted and the exception reaches the caller.
 */
internal suspend fun collectWithFunction(collector: FlowCollector<Any?>, argument: Any?, delegate: suspend (Any?) -> Any?) {
    val result = delegate(argument)
    collector.emit(result)
}

/**
 * Only elements 0 to 2 are read. A shorter array throws ArrayIndexOutOfBoundsException before
 * delegate runs, and any extra elements are ignored.
 */
internal suspend fun collectWithFunction2(collector: FlowCollector<Any?>, arguments: Array<Any?>, delegate: suspend (Any?, Any?, Any?) -> Any?) {
    val arg0 = arguments[0]
    val arg1 = arguments[1]
    val arg2 = arguments[2]
    val result = delegate(arg0, arg1, arg2)
    collector.emit(result)
}

/**
 * The same pattern with four elements. A shorter array fails before mapper runs.
 */
internal suspend fun collectWithMapper(collector: FlowCollector<Any?>, arguments: Array<Any?>, mapper: suspend (Any?, Any?, Any?, Any?) -> Any?) {
    val arg0 = arguments[0]
    val arg1 = arguments[1]
    val arg2 = arguments[2]
    val arg3 = arguments[3]
    val result = mapper(arg0, arg1, arg2, arg3)
    collector.emit(result)
}

/**
 * The same pattern with five elements.
 */
internal suspend fun collectWithFilter(collector: FlowCollector<Any?>, arguments: Array<Any?>, filter: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?) {
    val arg0 = arguments[0]
    val arg1 = arguments[1]
    val arg2 = arguments[2]
    val arg3 = arguments[3]
    val arg4 = arguments[4]
    val result = filter(arg0, arg1, arg2, arg3, arg4)
    collector.emit(result)
}

/**
 * Reads only elements 0 and 1 and passes both to function.
 */
internal suspend fun collectWithTriFunction(collector: FlowCollector<Any?>, arguments: Array<Any?>, function: suspend (Any?, Any?) -> Any?) {
    val arg0 = arguments[0]
    val arg1 = arguments[1]
    val result = function(arg0, arg1)
    collector.emit(result)
}

internal suspend fun loadSessionStateFlow(viewModel: ConversationViewModel, argument: Long?, collector: FlowCollector<Any?>) {
    val state = viewModel.state
    var next: ConversationsState
    // Replace the current state unless it already belongs to this id
    do {
        val current = state.value
        next = current
        if (next.id != argument) {
            next = viewModel.initialState(argument)
        }
    } while (!state.compareAndSet(current, next))

    // A null id emits a fresh initialState(null) rather than the stored state.
    val flow = if (argument == null) {
        val assessmentState = viewModel.initialState(null)
        WrappedFlow(assessmentState, 3)
    } else {
        // This throws ClassCastException when client is not an ImSdkClient.
        val client = viewModel.client as ImSdkClient
        val events = client.events
        val eventFlow = EventFlow(events, 5)
        val eventDerived = DerivedFlow(13, eventFlow, client)
        val clientTransform = ClientTransform(client, null, 13)
        val transformed = TransformedFlow(eventDerived, clientTransform, 2)
        val connectionState = client.connectionState
        val connectionCombiner = StateCombiner(client, null, 5)
        // Each CombinedFlow layers one more client stream onto the previous result.
        val withConnection = CombinedFlow(transformed, connectionState, connectionCombiner, 0)
        val syncState = client.syncState
        val syncCombiner = ClientStateCombiner(client, null, 1)
        val withSync = CombinedFlow(withConnection, syncState, syncCombiner, 0)
        val updates = client.updates
        val updateAction = ConversationAction(2, null, 3)
        val updateFlow = TransformedFlow(updateAction, updates)
        val updateCombiner = StateCombiner(3, null, 6)
        val withUpdates = CombinedFlow(withSync, updateFlow, updateCombiner, 0)
        val clientFlow = DerivedFlow(14, withUpdates, client)
        val wrapped = WrappedFlow(clientFlow, 7)
        val sourceFlow = viewModel.repository.observe()
        val sourceAction = ConversationAction(2, null, 0)
        val source = TransformedFlow(sourceAction, sourceFlow)
        val changes = viewModel.store.changes
        val combiner = TripleCombiner(4, null)
        // combine emits nothing until wrapped, source and changes have each emitted at least once.
        val combined = combine(wrapped, source, changes, combiner)
        val limit = ItemLimit(20)
        val mapper = ConversationMapper(limit, null)
        val mapped = o21.f0(combined, mapper)
        val stateCombiner = ConversationCombiner(viewModel, argument, null)
        // The state is combined in too, so later state changes also produce emissions.
        val withState = CombinedFlow(state, mapped, stateCombiner, 0)
        val startAction = ConversationStartAction(viewModel, argument, null, 0)
        TransformedFlow(startAction, withState)
    }

    // This suspends until the chosen flow completes.
    collector.emitAll(flow)
}

internal suspend fun emitFallbackSession(collector: FlowCollector<Any?>, cause: Throwable, sessionSource: ha8) {
    val details = sessionSource.b.a(null)
    val data = o68(details, null, null)
    val message = cause.message
    // The error is only logged at debug level, and the collector still gets data instead of the
    // exception.
    Log.d("FirebaseSessions", "Init session datastore failed with exception message: $message. Emit fallback session ${details.a}")
    collector.emit(data)
}
