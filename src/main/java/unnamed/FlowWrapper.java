/*
 * Flow that inserts one step between an upstream Flow and the downstream collector. collect wraps
 * the collector in a MappingCollector or TransformingCollector chosen by type and seeded with
 * state, then lets upstream drive it. Types 0 and 1 use MappingCollector with a
 * SessionStateManager or a DeviceLocaleRepository. Type 2 uses TransformingCollector with
 * AppLocale.Companion, and any other value uses a TransformingCollector with state uncast.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class FlowWrapper implements Flow {
    /**
     * Selects the collect branch; negative values and values above 2 all share the default branch.
     */
    public final int type;
    public final Flow upstream;
    /**
     * Must have the type that the chosen branch casts to, or collect throws ClassCastException.
     */
    public final Object state;

    public FlowWrapper(Flow flow, Object obj, int i) {
        this.type = i;
        this.upstream = flow;
        this.state = obj;
    }

    @Override // unnamed.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.type) {
            case 0:
                Object objCollect = this.upstream.collect(
                    new MappingCollector(
                        0,
                        collector,
                        (SessionStateManager) this.state),
                    continuation);
                SuspendIntrinsics.marker();
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A suspended upstream returns COROUTINE_SUSPENDED so the caller resumes later;
                // any other result completes collection with Unit.
                return objCollect == suspended ? objCollect : Unit.INSTANCE;
            case 1:
                Object objCollect2 = this.upstream.collect(
                    new MappingCollector(
                        5,
                        collector,
                        (DeviceLocaleRepository) this.state),
                    continuation);
                SuspendIntrinsics.marker();
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return objCollect2 == suspended2 ? objCollect2 : Unit.INSTANCE;
            case 2:
                Object objCollect3 = this.upstream.collect(
                    new TransformingCollector(
                        16,
                        collector, 
                        (AppLocale.Companion) this.state), 
                    continuation);
                SuspendIntrinsics.marker();
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return objCollect3 == suspended3 ? objCollect3 : Unit.INSTANCE;
            default:
                Object objCollect4 = this.upstream.collect(
                    new TransformingCollector(
                        21, 
                        collector, 
                        this.state), 
                    continuation);
                SuspendIntrinsics.marker();
                CoroutineSingletons suspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return objCollect4 == suspended4 ? objCollect4 : Unit.INSTANCE;
        }
    }
}
