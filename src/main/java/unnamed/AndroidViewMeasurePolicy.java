/*
 * Lets a wrapped Android view take part in Compose layout by turning Compose constraints into
 * Android measure specs. Each intrinsic query runs a real measure pass on viewNode with one axis
 * bounded by the given size and the other unspecified, then reads the measured size back. The main
 * measure pass pushes the minimum constraints onto the first child, measures the view, and returns
 * a layout whose placement is handed to a ViewPlacer built from the same view and coordinator.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import androidx.compose.ui.layout.MeasurePolicy;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class AndroidViewMeasurePolicy implements MeasurePolicy {
    /**
     * Passed on to ViewPlacer in measure; this class never reads it itself.
     */
    public final LayoutCoordinator coordinator;
    public final AndroidView viewNode;

    public AndroidViewMeasurePolicy(AndroidView androidView, LayoutCoordinator layoutCoordinator) {
        this.viewNode = androidView;
        this.coordinator = layoutCoordinator;
    }

    /**
     * Min and max intrinsic height take the same path: width is bounded by i through the view's
     * layout width and height is left unspecified, so both return the same value.
     */
    @Override // unnamed.MeasurePolicy
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        AndroidView androidView = this.viewNode;
        ViewGroup.LayoutParams layoutParams = androidView.getLayoutParams();
        androidView.measure(MeasureSpecUtils.childMeasureSpec(0, i, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return androidView.getMeasuredHeight();
    }

    @Override // unnamed.MeasurePolicy
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // Mode 0 is View.MeasureSpec.UNSPECIFIED with size 0, so the width is free while the
        // height is bounded by i.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        AndroidView androidView = this.viewNode;
        ViewGroup.LayoutParams layoutParams = androidView.getLayoutParams();
        androidView.measure(makeMeasureSpec, MeasureSpecUtils.childMeasureSpec(0, i, layoutParams.height));
        return androidView.getMeasuredWidth();
    }

    @Override // unnamed.MeasurePolicy
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        AndroidView androidView = this.viewNode;
        ViewGroup.LayoutParams layoutParams = androidView.getLayoutParams();
        androidView.measure(MeasureSpecUtils.childMeasureSpec(0, i, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return androidView.getMeasuredHeight();
    }

    @Override // unnamed.MeasurePolicy
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        AndroidView androidView = this.viewNode;
        ViewGroup.LayoutParams layoutParams = androidView.getLayoutParams();
        androidView.measure(makeMeasureSpec, MeasureSpecUtils.childMeasureSpec(0, i, layoutParams.height));
        return androidView.getMeasuredWidth();
    }

    @Override // unnamed.MeasurePolicy
    public final MeasureResult measure(MeasureScope scope, List list, long j) {
        AndroidView androidView = this.viewNode;
        // With no child view there is nothing to measure, so the node takes the smallest size the
        // constraints allow and places nothing.
        if (androidView.getChildCount() == 0) {
            return MeasureScope.layout(scope, Constraints.minWidth(j), Constraints.minHeight(j), EmptyRunnable.EMPTY_PLACEMENT);
        }
        // A zero minimum is skipped so the child's own minimum stays in place, and only child 0 is
        // touched.
        if (Constraints.minWidth(j) != 0) {
            androidView.getChildAt(0).setMinimumWidth(Constraints.minWidth(j));
        }
        if (Constraints.minHeight(j) != 0) {
            androidView.getChildAt(0).setMinimumHeight(Constraints.minHeight(j));
        }
        int minWidth = Constraints.minWidth(j);
        int maxWidth = Constraints.maxWidth(j);
        ViewGroup.LayoutParams layoutParams = androidView.getLayoutParams();
        int childMeasureSpec = MeasureSpecUtils.childMeasureSpec(minWidth, maxWidth, layoutParams.width);
        int minHeight = Constraints.minHeight(j);
        int maxHeight = Constraints.maxHeight(j);
        ViewGroup.LayoutParams layoutParams2 = androidView.getLayoutParams();
        // For constraints with width 0..300, the width spec comes from childMeasureSpec(0, 300,
        // layoutParams.width); the height spec is built the same way from the height bounds.
        androidView.measure(childMeasureSpec, MeasureSpecUtils.childMeasureSpec(minHeight, maxHeight, layoutParams2.height));
        return MeasureScope.layout(scope, androidView.getMeasuredWidth(), androidView.getMeasuredHeight(), new ViewPlacer(androidView, this.coordinator, 1));
    }
}
