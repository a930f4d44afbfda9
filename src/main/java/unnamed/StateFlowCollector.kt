/*
 * Case 0 collects the data flow into a callback adapter; others return its first item.
 */
package unnamed

internal suspend fun collectCase(owner: SessionOwner, caseIndex: Int): Any? {
    if (caseIndex == 0) {
        owner.source.data.collect(CallbackAdapter(owner.callbackRef, 2))
        return kotlin.Unit
    }
    return owner.source.data.collectFirst()
}
