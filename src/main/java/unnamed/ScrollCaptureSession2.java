/*
 * Offers a scroll capture target to the platform. startCapture collects capture targets from the
 * autofill helper's node tree, sorts them with two ordering selectors and takes the last one. It
 * wraps that target's view, bounds, a new coroutine scope and this session in a CaptureCallback.
 * It then builds a ScrollCaptureTarget from the node's resolved rectangle and the bounds origin
 * and hands it to the consumer.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;

import java.util.Arrays;
import java.util.function.Consumer;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ScrollCaptureSession2 {
    public final MutableState2 isCapturing;

    public ScrollCaptureSession2() {
        // The capture flag starts false for a new session.
        this.isCapturing = SerializationHelper.createState(Boolean.FALSE);
    }

    public final void startCapture(CaptureSource source, AutofillHelper autofillHelper, CoroutineContext coroutineContext, Consumer consumer) {
        ObjectArrayList targets = new ObjectArrayList(new CaptureTarget[16]);
        // The traversal adds each found node to targets through a reference to
        // ObjectArrayList.add.
        Combine.forEachNode(autofillHelper.createFillRequest(), 0, new ListAddFunction(1, 8, ObjectArrayList.class, targets, "add", "add(Ljava/lang/Object;)Z"));
        Function1[] selectors = {DispatchFunction.ORDER_ONE, DispatchFunction.ORDER_TWO};
        ComparatorImpl comparatorImpl = new ComparatorImpl(selectors, 1);
        Object[] tempBuffer = targets.elements;
        int size = targets.size;
        // Sorting only the first size slots keeps unused capacity in the backing array, which can
        // hold nulls, out of the comparator.
        Arrays.sort(tempBuffer, 0, size, comparatorImpl);
        int sortedSize = targets.size;
        // The element that sorts last under the comparator is chosen. An empty list means there is
        // nothing to capture, so the method returns without calling the consumer.
        CaptureTarget captureTarget = (CaptureTarget) (sortedSize == 0 ? null : tempBuffer[sortedSize - 1]);
        if (captureTarget == null) {
            return;
        }
        ScrollBounds scrollBounds = captureTarget.bounds;
        ZipFileOutput scope = ScopeFactory.createCoroutineScope(coroutineContext);
        CaptureCallback captureCallback = new CaptureCallback(captureTarget.view, scrollBounds, scope, this, source);
        CaptureNode node = captureTarget.node;
        NodeResult resolveResult = NodeUtils.resolveOwner(node).resolveResult(node, true);
        // Example: a packed origin of (10L << 32) | 20 gives the point (10, 20).
        long origin = scrollBounds.packedOrigin();
        Rect rect = CommonUtils.toRect(AbstractEncoder.toIntRect(resolveResult));
        // The origin packs x in the high 32 bits and y in the low 32 bits.
        Point point = new Point((int) (origin >> 32), (int) (origin & 0xffffffffL));
        ScrollCaptureTarget scrollCaptureTarget = new ScrollCaptureTarget(source, rect, point, captureCallback);
        // The target's rectangle comes from the node's resolved bounds, while the scroll bounds
        // are set separately from ScrollBounds.
        scrollCaptureTarget.setScrollBounds(CommonUtils.toRect(scrollBounds));
        consumer.accept(scrollCaptureTarget);
    }
}
