/*
 * Starts a text input session from a modifier node, but only if the node is attached and the
 * session local has no value. The owner's platform implementation does the work, and the function
 * never returns normally.
 */
package unnamed

private val sessionKey = SessionLocalKey(1, SessionDefaults.none)

internal suspend fun TextInputModifierNode.establishTextInputSession(
    lk: SuspendTaskLambda2
): Nothing {
    if (attached.isAttached) {
        val view = getOwnerOf(this)
        val currentContext = getCoordinatorOf(this).localMap as SessionLocalMap
        // A null value means no session is active on this node yet.
        if (currentContext[sessionKey] == null) {
            startInputSession(view, lk)
        } else {
            onSessionAlreadyActive()
        }
    } else {
        throwIllegalState("establishTextInputSession called from an unattached node")
    }
}

private suspend fun startInputSession(
    owner: NodeOwner,
    block: Function2<Any?, Any?, Any?>,
): Nothing {
    // Any owner that is not a PlatformNodeOwner makes this cast throw.
    return (owner as PlatformNodeOwner).startTextInputSession(block)
}
