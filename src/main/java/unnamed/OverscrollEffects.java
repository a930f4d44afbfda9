/*
 * Lazily creates and caches one Android EdgeEffect per scroll edge, tinted with a single color and
 * sized from a packed size value. Each edge getter builds its effect through createEdgeEffect on
 * first use and then returns the cached instance. The two static helpers report whether an effect
 * is still animating and, on API 31 and later, whether it holds a pull distance.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class OverscrollEffects {
    public final int color;
    public final Context context;
    public EdgeEffect endEffect;
    public EdgeEffect endPullEffect;
    public EdgeEffect startEffect;
    public EdgeEffect startPullEffect;
    /**
     * Packed dimensions; 0 means no size is known yet, so effects created then keep their default
     * size.
     */
    public long size;
    public EdgeEffect topEffect;
    public EdgeEffect topPullEffect;
    public EdgeEffect bottomEffect;
    public EdgeEffect bottomPullEffect;

    public OverscrollEffects(Context context, int color) {
        this.context = context;
        this.color = color;
        this.size = 0L;
    }

    /**
     * Uses the platform-backed effect on API 31 and later and LegacyEdgeEffect below that, then
     * applies the color and, when size is non-zero, the size with its halves swapped for
     * horizontal edges. Example: size packing 100 high and 40 low gives setSize(100, 40) for
     * Vertical and setSize(40, 100) for Horizontal.
     */
    public final EdgeEffect createEdgeEffect(Orientation orientation) {
        int sdk = Build.VERSION.SDK_INT;
        final EdgeEffect edgeEffect;
        if (sdk >= 31) {
            edgeEffect = EdgeEffectCompat.create(context);
        } else {
            edgeEffect = new LegacyEdgeEffect(context);
        }
        edgeEffect.setColor(color);

        // size packs the first dimension in the high 32 bits and the second in the low 32 bits
        if (!PackedIntSize.sameValue(size, 0L)) {
            int width, height;
            if (orientation == Orientation.Vertical) {
                width = (int) (size >> 32);
                height = (int) (size & 0xFFFFFFFFL);
            } else {
                width = (int) (size & 0xFFFFFFFFL);
                height = (int) (size >> 32);
            }
            edgeEffect.setSize(width, height);
        }
        return edgeEffect;
    }

    public final EdgeEffect getBottomEffect() {
        EdgeEffect e = this.bottomEffect;
        // size is read only here at creation, so later changes to size do not resize an effect
        // that is already cached.
        if (e == null) {
            e = this.createEdgeEffect(Orientation.Vertical);
            this.bottomEffect = e;
        }
        return e;
    }

    public final EdgeEffect getEndEffect() {
        EdgeEffect e = this.endEffect;
        if (e == null) {
            e = this.createEdgeEffect(Orientation.Horizontal);
            this.endEffect = e;
        }
        return e;
    }

    public final EdgeEffect getStartEffect() {
        EdgeEffect e = this.startEffect;
        if (e == null) {
            e = this.createEdgeEffect(Orientation.Horizontal);
            this.startEffect = e;
        }
        return e;
    }

    public final EdgeEffect getTopEffect() {
        EdgeEffect e = this.topEffect;
        if (e == null) {
            e = this.createEdgeEffect(Orientation.Vertical);
            this.topEffect = e;
        }
        return e;
    }

    public static boolean isEffectActive(EdgeEffect e) {
        // A null effect was never created, so it counts as inactive.
        if (e == null) {
            return false;
        }
        return !e.isFinished();
    }

    public static boolean hasPullDistance(EdgeEffect e) {
        if (e == null) {
            return false;
        }
        float distance;
        // Below API 31 no pull distance is read, so the result is false there.
        if (Build.VERSION.SDK_INT >= 31) {
            distance = EdgeEffectCompat.getDistance(e);
        } else {
            distance = 0f;
        }
        return distance != 0f;
    }
}
