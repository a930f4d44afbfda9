/*
 * Adapts an ActivityResultListener callback to an ActivityResultHandler by passing each result
 * code and intent to handleResult, with null as the third argument.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResultForwarder implements ActivityResultListener {
    public final ActivityResultHandler launcher;

    public ActivityResultForwarder(ActivityResultHandler launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent intent) {
        this.launcher.handleResult(resultCode, intent, null);
    }
}
