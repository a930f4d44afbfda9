/*
 * Supplies a value on each get call, chosen by kind. Kind 0 wraps the source list in a new
 * ListHolder. Any other kind treats the source as ServiceComponents and starts an API call. It
 * returns a future chained through a failure fallback, a result mapping and a completion listener.
 * Nothing is cached, so every get builds a new holder or starts a new call.
 */
package unnamed;

import java.util.ArrayList;

public final class LazyProvider implements ValueProvider {
    public final int kind;
    public final Object source;

    public LazyProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                Object answerCompleted = SharedState.DEFAULT;
                // For kind 0 the source must be an ArrayList, or the cast throws
                // ClassCastException.
                return new ListHolder((ArrayList) source);
            default:
                ServiceComponents config = (ServiceComponents) source;

                TaskExecutor config5 = (TaskExecutor) config.executorProvider.get();
                config5.getClass();

                ServiceClient factoryA = (ServiceClient) config.clientProvider.get();
                factoryA.getClass();

                ApiClient config3 = factoryA.api;
                ApiCallBuilder callBuilder = ApiCallBuilder.builder();
                callBuilder.call = new ApiCallLambda(config3, 13);
                callBuilder.features = new ApiFeature[]{MixedUtils.API_FEATURE};
                callBuilder.autoResolve = false;
                // The call carries a single feature and has autoResolve turned off before it is
                // built.
                ResultFuture task = ServiceClient.toFuture(config3.execute(0, callBuilder.build()));

                Class<ApiFailure> failureType = ApiFailure.class;
                FallbackFunctions fallback = FallbackFunctions.FALLBACK;
                // Wraps the task with ApiFailure and FallbackFunctions.FALLBACK. The mapping stage
                // below waits on this wrapper rather than on the raw task.
                CatchingFuture task2 = new CatchingFuture(task, failureType, fallback);
                task.addListener(task2, ExecutorUtils.propagating(config5, task2));

                ResultMapper mapping = new ResultMapper(config, 1);
                int initFlag = TransformFutureBase.INIT_FLAG;
                TransformFuture transformed = new TransformFuture(task2, mapping);
                task2.addListener(transformed, ExecutorUtils.propagating(config5, transformed));

                // Each stage is registered as a listener of the stage before it, so the order must
                // stay call, fallback, mapping, completion listener.
                transformed.addListener(new CompletionListener(transformed, 0), config5);
                return transformed;
        }
    }
}
