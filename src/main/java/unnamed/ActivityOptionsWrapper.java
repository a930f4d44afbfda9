package unnamed;

import androidx.core.app.ActivityOptionsCompat;

import android.app.ActivityOptions;

/**
 * Adapts a platform ActivityOptions to ActivityOptionsCompat and holds no other state.
 */
public final class ActivityOptionsWrapper extends ActivityOptionsCompat {
    public final ActivityOptions options;

    public ActivityOptionsWrapper(ActivityOptions activityOptions) {
        this.options = activityOptions;
    }
}
