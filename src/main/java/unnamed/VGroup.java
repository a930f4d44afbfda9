/*
 * Group node of a vector drawing tree: it holds child nodes, a transform built from translation,
 * pivot, rotation and scale, an optional clip path, and a tint color for the group. insertChildAt
 * adds a child, folds its colors into the group tint and registers this group's invalidateCallback
 * on it. draw rebuilds the matrix and clip path only when their dirty flags are set, then applies
 * them and draws the children in list order inside a saved drawing state. The group stays tintable
 * only while every child uses solid colors that agree on the components compared in updateTint.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VGroup extends VNode {
    public final ArrayList children = new ArrayList();
    /**
     * Copied into clipPath on the next draw whenever clipPathDirty is set.
     */
    public List clipPathData = zl9.a;
    public boolean clipPathDirty = true;
    public al clipPath;
    public final InvocationLambda invalidateCallback = new InvocationLambda(this, 18);
    public Function1 invalidateListener;
    public float[] matrix;
    /**
     * Starts true, like clipPathDirty, so the first draw builds both the matrix and the clip path.
     */
    public boolean matrixDirty = true;
    public String name = "";
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Once cleared, nothing in this class sets it back to true, and tintColor is reset to wb1.g at
     * the same time.
     */
    public boolean tintable = true;
    public long tintColor = wb1.g;
    public float translationX;
    public float translationY;

    @Override // unnamed.VNode
    public final Function1 b() {
        return this.invalidateListener;
    }

    @Override // unnamed.VNode
    public final void d(InvocationLambda listener) {
        this.invalidateListener = listener;
    }

    /**
     * An index below the current size replaces the child there and any larger index appends, so
     * index 5 on a 3-child list adds at position 3 rather than failing.
     */
    public final void insertChildAt(int index, VNode vectorNode) {
        ArrayList nodes = this.children;
        boolean replace = index < nodes.size();
        InvocationLambda listener = this.invalidateCallback;
        if (replace) {
            nodes.set(index, vectorNode);
        } else {
            nodes.add(vectorNode);
        }
        // The tint is merged before the listener is attached, and a replaced child's colors are
        // not removed from the group tint.
        updateTintFrom(vectorNode);
        vectorNode.d(listener);
        c();
    }

    @Override // unnamed.VNode
    public final void draw(DrawScope drawScope) {
        if (this.matrixDirty) {
            float[] transform = this.matrix;
            if (transform == null) {
                // The matrix array is allocated once and afterwards reused, passed to gj5.d before
                // each rebuild.
                transform = gj5.a();
                this.matrix = transform;
            } else {
                gj5.d(transform);
            }
            // The steps run in a fixed order: gj5.f with translation plus pivot, rotation, scale,
            // then gj5.f with the negated pivot; changing the order changes the resulting
            // transform.
            gj5.f(transform, this.translationX + this.pivotX, this.translationY + this.pivotY);
            float degrees = this.rotation;
            // Rotate the first two rows of the 4x4 matrix around the z axis
            if (transform.length >= 16) {
                // Degrees times pi/180 gives radians; for 90 degrees sin is 1 and cos 0, so the
                // new first row becomes the old second row and the new second row the negated old
                // first row.
                double degreesToRadians = ((double) degrees) * 0.017453292519943295d;
                float sin = (float) Math.sin(degreesToRadians);
                float cos = (float) Math.cos(degreesToRadians);
                float v0 = transform[0];
                float v4 = transform[4];
                float negSin = -sin;
                float v1 = transform[1];
                float v5 = transform[5];
                float v2 = transform[2];
                float v6 = transform[6];
                float v3 = transform[3];
                float v7 = transform[7];
                transform[0] = (v4 * sin) + (cos * v0);
                transform[1] = (v5 * sin) + (cos * v1);
                transform[2] = (v6 * sin) + (cos * v2);
                transform[3] = (v7 * sin) + (cos * v3);
                transform[4] = (v4 * cos) + (v0 * negSin);
                transform[5] = (v5 * cos) + (v1 * negSin);
                transform[6] = (v6 * cos) + (v2 * negSin);
                transform[7] = (cos * v7) + (v3 * negSin);
            }
            float sx = this.scaleX;
            float sy = this.scaleY;
            float sz = 1.0f;
            if (transform.length >= 16) {
                // sz is 1, so only the first two rows actually change; with scaleX 2, entries 0 to
                // 3 double.
                transform[0] = sx * transform[0];
                transform[1] = sx * transform[1];
                transform[2] = sx * transform[2];
                transform[3] = sx * transform[3];
                transform[4] = sy * transform[4];
                transform[5] = sy * transform[5];
                transform[6] = sy * transform[6];
                transform[7] = sy * transform[7];
                transform[8] = transform[8] * sz;
                transform[9] = transform[9] * sz;
                transform[10] = transform[10] * sz;
                transform[11] = sz * transform[11];
            }
            gj5.f(transform, -this.pivotX, -this.pivotY);
            this.matrixDirty = false;
        }
        if (this.clipPathDirty) {
            boolean isEmpty = this.clipPathData.isEmpty();
            List list = this.clipPathData;
            // Empty clipPathData leaves any earlier clipPath object untouched, and the drawing
            // step below skips clipping in that case.
            if (!isEmpty) {
                al path = this.clipPath;
                if (path == null) {
                    path = cl.a();
                    this.clipPath = path;
                }
                lw.T(list, path);
            }
            this.clipPathDirty = false;
        }
        uy9 drawContext = drawScope.j0();
        long savedSize = drawContext.z();
        // The value saved from drawContext.z() is passed back to ap1.t in the finally block, so
        // that step runs even if a child's draw throws.
        drawContext.u().i();
        try {
            uy9 transformContext = (uy9) ((qs9) drawContext.a).b;
            float[] groupMatrix = this.matrix;
            if (groupMatrix != null) {
                transformContext.u().k(groupMatrix);
            }
            al clip = this.clipPath;
            List pathData = this.clipPathData;
            // Clipping needs both non-empty path data and an already built path.
            if (!pathData.isEmpty() && clip != null) {
                transformContext.u().f(clip, 1);
            }
            ArrayList nodes = this.children;
            int size = nodes.size();
            // Children draw in list order, so each child is drawn after those before it.
            for (int i = 0; i < size; i++) {
                ((VNode) nodes.get(i)).draw(drawScope);
            }
        } finally {
            ap1.t(drawContext, savedSize);
        }
    }

    public final void updateTint(long color) {
        long current = this.tintColor;
        // A color equal to 16 is ignored, as is any color once tintable is false; if the current
        // tint is 16, the new color is adopted as it is.
        if (this.tintable && color != 16) {
            if (current == 16) {
                this.tintColor = color;
            } else {
                List list = zl9.a;
                // A differing color disables tinting when wb1.h, wb1.g or wb1.e of the two differ;
                // if all three agree, the current tint is kept unchanged.
                if (wb1.h(current) != wb1.h(color) || wb1.g(current) != wb1.g(color) || wb1.e(current) != wb1.e(color)) {
                    this.tintable = false;
                    this.tintColor = wb1.g;
                }
            }
        }
    }

    public final void updateTintFrom(VNode vectorNode) {
        // Path nodes contribute their fill b and stroke g, each only when set; any brush other
        // than SolidColor disables tinting.
        if (vectorNode instanceof to6) {
            to6 pathNode = (to6) vectorNode;
            Brush fill = pathNode.b;
            if (this.tintable && fill != null) {
                if (fill instanceof SolidColor) {
                    updateTint(((SolidColor) fill).a);
                } else {
                    this.tintable = false;
                    this.tintColor = wb1.g;
                }
            }
            Brush stroke = pathNode.g;
            if (!this.tintable || stroke == null) {
                return;
            }
            if (stroke instanceof SolidColor) {
                updateTint(((SolidColor) stroke).a);
            } else {
                this.tintable = false;
                this.tintColor = wb1.g;
            }
        } else if (vectorNode instanceof VGroup) {
            // A nested group passes on its own already merged tint; if either group is not
            // tintable, this one stops being tintable.
            VGroup vGroup = (VGroup) vectorNode;
            if (vGroup.tintable && this.tintable) {
                updateTint(vGroup.tintColor);
            } else {
                this.tintable = false;
                this.tintColor = wb1.g;
            }
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Each child is prefixed by a tab and followed by a newline, so the first child follows
        // the name on the same line.
        StringBuilder builder = new StringBuilder("VGroup: ");
        builder.append(this.name);
        ArrayList nodes = this.children;
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            VNode vectorNode = (VNode) nodes.get(i);
            builder.append("\t");
            builder.append(vectorNode.toString());
            builder.append("\n");
        }
        return builder.toString();
    }
}
