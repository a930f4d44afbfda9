/*
 * A zero-argument callable that switches on kind. Kind 0 sends a "nativeBack" event through the
 * owner and returns whether it sent it. Any other kind returns owner.started.
 */
package unnamed

import java.util.LinkedHashSet

internal class BackHandler(private val owner: ChatRuntime, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dispatcher = owner.dispatcher
                var result: Boolean
                // The three checks are read together under the dispatcher lock. The dispatch
                // itself happens after the lock is released, and only when the dispatcher is not
                // disposed and both key sets contain "nativeBack".
                val canDispatchNativeBack = synchronized(dispatcher.lock) {
                        result = false
                        (!dispatcher.disposed &&
                                dispatcher.config.nativeSceneKeys.contains("nativeBack") &&
                                (dispatcher.state.dependents as LinkedHashSet<*>).contains("nativeBack"))
                    }
                if (canDispatchNativeBack) {
                    owner.dispatch(null, "nativeBack")
                    result = true
                }
                return result
            }
            else -> return owner.started
        }
    }
}
