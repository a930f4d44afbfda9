/*
 * Starts a background render of the current bitmap when invoked as a no-argument Kotlin function.
 * It reads the bitmap from bitmapState, checks the started flag and the pending state, and marks
 * the render as started. It then sizes the output from the bitmap's width and height under the
 * current transform and launches a BitmapLoadCoroutine in the given scope. The coroutine receives
 * the result, started, pending and status states, and the job returned by the launch helper is
 * stored in jobState.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BitmapRenderCallback implements Function0 {

    public final MutableState bitmapState;
    public final MutableState startedState;
    public final MutableState pendingState;

    public final MutableState transformState;
    public final Context context;

    public final int renderMode;
    public final lp1 scope;

    public final MutableState resultState;

    public final MutableState jobState;
    public final MutableState statusState;

    public BitmapRenderCallback(lp1 scope, MutableState bitmapState, MutableState startedState, MutableState pendingState, MutableState transformState, Context context, int renderMode, MutableState resultState, MutableState statusState, MutableState jobState) {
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
        // With no bitmap wrapper in state the call does nothing and returns Unit.
        BitmapWrapper bitmapWrapper = (BitmapWrapper) this.bitmapState.getValue();
        if (bitmapWrapper != null) {
            Bitmap bitmap = bitmapWrapper.bitmap;
            MutableState startedState = this.startedState;
            // Skips the launch while a render is already marked started; the flag is set before
            // launching, so a repeat call in the meantime does nothing.
            if (!(Boolean) startedState.getValue()) {
                MutableState pendingState = this.pendingState;
                if (!BitmapRenderHelpers.isBusy(pendingState)) {
                    startedState.setValue(Boolean.TRUE);
                    // Example: a 200 by 100 bitmap gives BitmapSize(200, 100), which transformedBy
                    // then adjusts for the current Transform value before the coroutine gets it.
                    TransformedSize transformedSize = new BitmapSize(bitmap.getWidth(), bitmap.getHeight()).transformedBy((Transform) this.transformState.getValue());
                    BitmapLoadCoroutine bitmapLoadCoroutine = new BitmapLoadCoroutine(this.context, bitmapWrapper, transformedSize, this.renderMode, this.resultState, startedState, pendingState, this.statusState, null);
                    kj8 job = CoroutineUtils.asyncCoroutineWithDefaults(this.scope, null, null, bitmapLoadCoroutine, 3);
                    this.jobState.setValue(job);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
