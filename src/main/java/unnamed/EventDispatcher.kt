/*
 * Hands one result to each handler in handlers, in vector order, suspending until each dispatch
 * finishes.
 */
package unnamed

internal class EventDispatcher {

    val handlers = MutableVector(arrayOfNulls<LayoutAwareNode>(16))

    // 依次把事件交给每个处理器
    suspend fun dispatch(result: NodeResult) {
        handlers.forEach { keyHandler ->
            dispatchToAncestor(keyHandler, { result })
        }
    }

}
