/*
 * Implements three unrelated callbacks, and what first and second hold depends on which interface
 * method runs. apply() takes a snapshot through a capture pipeline, call() reports a stream error
 * for each map entry, and attachCompleter() runs a function on an executor with cancellation
 * attached. Each instance must be built with the pair of values its method casts to.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SnapshotTask implements AsyncMapper, SyncTask, CompleterResolver {

    public final Object first;
    public final Object second;

    public SnapshotTask(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        SnapshotPipeline pipeline = (SnapshotPipeline) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        CaptureState captureState = pipeline.captureState;
        // Quality and rotation come only from the first capture config, defaulting to 100 and 0.
        // An empty list throws from get(0) before any future is created.
        Integer quality = (Integer) ((CaptureRequestConfig) arrayList.get(0)).options.retrieveOption(CaptureRequestConfig.OPTION_JPEG_QUALITY, 100);
        Objects.requireNonNull(quality);
        int qualityValue = quality;
        Integer rotation = (Integer) ((CaptureRequestConfig) arrayList.get(0)).options.retrieveOption(CaptureRequestConfig.OPTION_ROTATION_DEGREES, 0);
        Objects.requireNonNull(rotation);
        int rotationValue = rotation;
        ProcessorHolder processorHolder = ((CaptureController) captureState.controller).processorHolder;
        // A null processor holder makes apply() return a failed future without submitting
        // anything.
        if (processorHolder != null) {
            SnapshotProcessor processor = (SnapshotProcessor) processorHolder.processor;
            FutureCompleter completer = new FutureCompleter();
            completer.cancellationFuture = new CancellationFuture();
            CompleterFuture future = new CompleterFuture(completer);
            completer.future = future;
            completer.tag = DrawTransforms.class;
            // An exception while building or submitting the request is stored on the future
            // instead of thrown, so submission failures reach the caller through the returned
            // future.
            try {
                SnapshotRequest request = new SnapshotRequest(qualityValue, rotationValue, completer);
                processor.executeSafely(new ProcessorTask(2, processor, request), new CompleterTask(completer, 22));
                completer.tag = "DefaultSurfaceProcessor#snapshot";
            } catch (Exception e) {
                future.setException(e);
            }
            return KeyUtils.toFuture(future);
        }
        Exception e = new Exception("Failed to take picture: pipeline is not ready.");
        return new FailedFuture(e, 1);
    }

    @Override
    public Object call() {
        ActionHolder actionHolder = (ActionHolder) this.first;
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
            FrameWriter writer = (FrameWriter) actionHolder.writer;
            // The Integer value is widened to a long stream id, and the key is sent as the error
            // message with INVALID_PAYLOD as the code.
            long streamId = ((Integer) entry.getValue()).intValue();
            String key = (String) entry.getKey();
            writer.reportError(streamId, FrameErrorCode.INVALID_PAYLOD, key);
        }
        return null;
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        Executor executor = (Executor) this.first;
        Function0 function0 = (Function0) this.second;
        // One flag is shared by the cancellation listener, which runs on the direct executor, and
        // the runnable submitted to the given executor.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        completer.addCancellationListener(new Listener2(atomicBoolean, 1), DirectExecutor2.INSTANCE);
        executor.execute(new ActionRunnable(atomicBoolean, completer, function0, 0));
        return Unit.INSTANCE;
    }
}
