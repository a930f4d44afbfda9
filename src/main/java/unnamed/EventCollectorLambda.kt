/*
 * Sends page states and events either to an optional handler or to the navigator. Message payloads
 * go to the handler and are dropped when it is null. The open state and route events cause
 * navigation, and idle events do nothing.
 */
package unnamed

/**
 * 将状态与事件分发给回调或导航
 */
internal class EventCollectorLambda(
    private val callback: EventHandler?,
    private val navigator: ActionCallback,
) {
    suspend fun collectState(state: PageState) {
        when (state) {
            OpenPageState -> navigator.navigate(OpenPageRoute)
            is MessageState -> callback?.handle(state.payload)
        }
    }

    suspend fun collectEvent(event: PageEvent) {
        when (event) {
            is IdlePageEvent -> { }
            is MessagePageEvent -> {
                callback?.handle(event.payload)
            }
            is RouteEvent -> {
                // Each route event builds a ParamRoute with a null third argument and marks the
                // entry source as a button.
                navigator.navigateFrom(
                    ParamRoute(event.routeId, event.routeArg, null),
                    AnalyticsPageEntry(EntrySource.BUTTON)
                )
            }
        }
    }
}
