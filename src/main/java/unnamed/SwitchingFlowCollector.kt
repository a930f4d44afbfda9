/*
 * Wraps an upstream source and an argument so that collecting it runs one of several behaviours
 * chosen by the integer kind. Nothing runs until collect is called. Each branch then casts flow
 * and arg to the types it expects, and either wraps the downstream collector in an adapter, runs
 * catch or retry logic around upstream collection, or hands off to the combine helper.
 */
package unnamed

import kotlin.coroutines.coroutineContext

// One flow class serving several operators, selected by [kind]; [flow] holds the
// upstream source(s) and [arg] the operator-specific argument.
class SwitchingFlowCollector(
    @JvmField val kind: Int,
    @JvmField val flow: Any?,
    @JvmField val arg: Any?,
) : Flow {
    /**
     * The casts happen only here, so a flow or arg of the wrong type surfaces as a
     * ClassCastException at collection time, not at construction; any kind above 13 takes the else
     * branch.
     */
    override suspend fun collect(collector: Collector) {
        when (kind) {
            0 -> (flow as Flow).collect(CollectorAdapter(3, collector, arg as ResourceDao))
            1 -> (flow as Producer).collect(CollectorAdapter(4, arg as String, collector))
            2 -> {
                // Collects upstream; a caught failure goes to the handler
                val err = Globals.collectCatching(flow as Flow, collector)
                if (err != null) (arg as TriFunction<Any?, Any?, Any?>).invoke(collector, err)
            }
            3 -> {
                var attempt = 0L
                var err = Globals.collectCatching(flow as Flow, collector)
                while (err != null) {
                    // The attempt count passed to the predicate starts at 0 and rises by one per
                    // retry, so after two failures it has seen 0 and then 1; returning false
                    // rethrows the latest error.
                    val retry = (arg as SuspendFunction4).invoke(collector, err, attempt) as Boolean
                    if (!retry) throw err
                    attempt++
                    err = Globals.collectCatching(flow as Flow, collector)
                }
            }
            4 -> {
                val adapter = CollectorAdapter(7, arg as CollectCondition, collector)
                try {
                    (flow as AbortableFlow).collect(adapter)
                } catch (e: AbortException) {
                    // Only the abort raised by this collector ends collection quietly
                    if (e.owner !== adapter) throw e
                    // A matching abort is swallowed, but collection still fails if the coroutine
                    // has been cancelled meanwhile.
                    ConnectionCheck.ensureActive(coroutineContext)
                }
            }
            // Cases 5 to 7 differ only in the transform's function type and the count given to
            // CombineTransform.
            5 -> Combine.combineFlows(collector, CombineTransform(null, arg as SuspendFunction4, 2), ArrayFactory.shared, flow as Array<Flow>)
            6 -> Combine.combineFlows(collector, CombineTransform(null, arg as SuspendFunction5, 3), ArrayFactory.shared, flow as Array<Flow>)
            7 -> Combine.combineFlows(collector, CombineTransform(null, arg as SuspendFunction6, 4), ArrayFactory.shared, flow as Array<Flow>)
            8 -> (flow as Flow).collect(CollectorAdapter(12, collector, arg as Debounce))
            9 -> (flow as Flow).collect(CollectorAdapter(15, collector, arg as MomentItem))
            10 -> (flow as Fold).collect(CollectorAdapter(19, collector, arg as Buffer2))
            11 -> (flow as Flow).collect(CollectorAdapter(20, collector, arg as Coordinator))
            12 -> (flow as Flow).collect(CollectorAdapter(25, collector, arg as Long))
            13 -> (flow as OffsetFlow).collect(ForegroundConversationCollector(collector, arg as ImSdkClient, 0))
            else -> (flow as Flatten).collect(ForegroundConversationCollector(collector, arg as ImSdkClient, 1))
        }
    }
}
