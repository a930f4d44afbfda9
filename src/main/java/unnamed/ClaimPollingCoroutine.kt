/*
 * Builds one EventDispatcher over the navigator, handlers and three state cells, then suspends
 * while every event from the collector's flow is passed to it.
 */
package unnamed

internal suspend fun claimPollingCoroutine(
    eventCollector: EventCollector,
    navigator: Navigator,
    eventHandler: EventHandler,
    messageSender: MessageSender,
    stateA: StateCell<Any?>,
    stateB: StateCell<Any?>,
    stateC: StateCell<Any?>,
) {
    val collector = EventDispatcher(navigator, eventHandler, messageSender, stateA, stateB, stateC)
    eventCollector.flow.collect(collector)
}
