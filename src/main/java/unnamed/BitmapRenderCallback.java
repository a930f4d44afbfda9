package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BitmapRenderCallback implements Function0 {

    public final k56 bitmapState;
    public final k56 startedState;
    public final k56 pendingState;

    public final k56 transformState;
    public final Context context;

    public final int renderMode;
    public final lp1 scope;

    public final k56 resultState;

    public final k56 jobState;
    public final k56 statusState;

    public BitmapRenderCallback(lp1 scope, k56 bitmapState, k56 startedState, k56 pendingState, k56 transformState, Context context, int renderMode, k56 resultState, k56 statusState, k56 jobState) {
        this.scope = scope;
        this.bitmapState = bitmapState;
        this.startedState = startedState;
        this.pendingState = pendingState;
        this.transformState = transformState;
        this.context = context;
        this.renderMode = renderMode;
        this.resultState = resultState;
        this.statusState = statusState;
        this.jobState = jobState;
    }

    @Override
    public final Object invoke() {
        // Nothing happens until a bitmap is present.
        BitmapWrapper bitmapWrapper = (BitmapWrapper) this.bitmapState.getValue();
        if (bitmapWrapper != null) {
            Bitmap bitmap = bitmapWrapper.bitmap;
            k56 startedState = this.startedState;
            // startedState is set before launching, so later calls skip the launch. It is also
            // handed to the coroutine.
            if (!(Boolean) startedState.getValue()) {
                k56 pendingState = this.pendingState;
                // No load starts while BitmapRenderHelpers.isBusy reports pendingState as busy.
                if (!BitmapRenderHelpers.isBusy(pendingState)) {
                    startedState.setValue(Boolean.TRUE);
                    // Target size is the bitmap's pixel size mapped through the current transform.
                    TransformedSize transformedSize = new BitmapSize(bitmap.getWidth(), bitmap.getHeight()).transformedBy((Transform) this.transformState.getValue());
                    BitmapLoadCoroutine bitmapLoadCoroutine = new BitmapLoadCoroutine(this.context, bitmapWrapper, transformedSize, this.renderMode, this.resultState, startedState, pendingState, this.statusState, null);
                    kj8 job = CoroutineUtils.asyncCoroutineWithDefaults(this.scope, null, null, bitmapLoadCoroutine, 3);
                    // The job is kept in jobState, replacing any earlier one there.
                    this.jobState.setValue(job);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
