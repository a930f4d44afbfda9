package unnamed;

import android.app.ActivityOptions;

/**
 * Adapts a platform ActivityOptions to ActivityOptionsBase and holds no other state.
 */
public final class ActivityOptionsWrapper extends ActivityOptionsBase {
    public final ActivityOptions options;

    public ActivityOptionsWrapper(ActivityOptions activityOptions) {
        this.options = activityOptions;
    }
}
