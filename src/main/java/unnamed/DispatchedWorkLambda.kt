/*
 * Suspend lambda that dispatches on its handler: variant 0 uses Default priority and any other
 * value uses UserInput; the scope is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DispatchedWorkLambda(
    val dispatcher: ActionHandler,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> dispatcher.dispatch(MutatePriority.Default)
            else -> dispatcher.dispatch(MutatePriority.UserInput)
        }
    }
}
