/*
 * A ViewGroup that takes no part in layout: measuring always yields 0 by 0, requestLayout,
 * forceLayout and onLayout do nothing, invalidation stops here by returning null, and
 * getChildCount reports 0. Children can still be drawn, but only through drawChildFrom onto a
 * CanvasDrawable's canvas.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class FrozenViewGroup extends ViewGroup {
    public FrozenViewGroup(Context context) {
        super(context);
    }

    /**
     * node must be a CanvasDrawable or the cast throws ClassCastException; the child is drawn with
     * that node's canvas.
     */
    public final void drawChildFrom(DrawableTarget node, View child, long drawingTime) {
        Canvas canvas = CanvasRegistry.defaultCanvas;
        super.drawChild(((CanvasDrawable) node).canvas, child, drawingTime);
    }

    @Override
    public final void forceLayout() {
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        return null;
    }

    @Override
    public int getChildCount() { return 0; }
}
