/*
 * Reads window bounds and density for f and m, which return them as cx9 values; a and b are two
 * shared instances.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

public final class u92 implements t92, gx9 {
    public static final u92 a = new u92();
    public static final u92 b = new u92();

    @Override
    public float a(Context context) {
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }

    @Override
    public cx9 f(Activity activity, t92 densityHelper) {
        // f takes bounds from ul0.a().g(activity) and the density from the given helper, not from
        // a WindowManager.
        Rect rect = ul0.a().g(activity);
        tl0 bounds = new tl0(rect);
        float density = densityHelper.a(activity);
        return new cx9(bounds, density);
    }

    @Override
    public cx9 m(Context context, t92 densityHelper) {
        WindowManager windowManager;
        // A UI context supplies its own WindowManager, and any other context falls back to its
        // application context's.
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        return new cx9(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()),
                windowManager.getCurrentWindowMetrics().getDensity());
    }
}
