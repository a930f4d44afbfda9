/*
 * Finishes the host activity with a result when a result callback fires; the mode fixed at
 * construction decides how the result intent is built. Mode 0 builds the result from the
 * activity's launch intent through IntentUtils and reports failure when error data arrives. Any
 * other mode wraps only the bundle in a fresh intent and always reports success.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityResultFinisher implements ResultListener {
    public final FragmentHost fragmentHost;
    public final int resultMode;

    public ActivityResultFinisher(FragmentHost fragmentHost, int i) {
        this.resultMode = i;
        this.fragmentHost = fragmentHost;
    }

    @Override
    public final void onResult(Bundle bundle, ResultData resultData) {
        FragmentHost fragmentHost = this.fragmentHost;
        // Every mode other than 0, including negative values, takes the default branch.
        switch (this.resultMode) {
            case 0:
                Activity activity = fragmentHost.getActivity();
                // With no attached activity the result is dropped and nothing finishes.
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    // Result data present means the request failed
                    int resultCode = resultData != null ? 0 : -1;
                    activity.setResult(resultCode, IntentUtils.buildResultIntent(intent, bundle, resultData));
                    activity.finish();
                    return;
                }
                return;
            default:
                Activity activity2 = fragmentHost.getActivity();
                if (activity2 != null) {
                    Intent intent2 = new Intent();
                    // A null bundle becomes an empty one, so the intent always gets an extras
                    // bundle.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    intent2.putExtras(bundle);
                    // -1 is Activity.RESULT_OK.
                    activity2.setResult(-1, intent2);
                    activity2.finish();
                    return;
                }
                return;
        }
    }
}
