/*
 * A suspend callback that animates state toward the given target with the stored spec, starting
 * from the state's current velocity.
 */
package unnamed

class DownloadFlowCollector(
    private val state: MotionState,
    private val spec: MotionSpec
) : suspend (MotionScope, Anchors, Any?) -> Unit {
    override suspend fun invoke(scope: MotionScope, anchors: Anchors, target: Any?) {
        animateTo(state, state.velocity.floatValue, scope, anchors, target, spec)
    }
}
