/*
 * Runs one activity lifecycle callback when a() is invoked. The callback goes to the listener in
 * field f of the fpa held in source.b. The constructor's type value picks which callback is
 * called, and each call passes gma.j(activity) and the inherited field b. source.b must be an fpa,
 * or both the constructor and a() fail with ClassCastException.
 */
package unnamed;

import android.app.Activity;

public final class ActivityLifecycleForwarder extends eoa {
    public final Activity activity;
    public final int type;
    public final fz2 source;

    public ActivityLifecycleForwarder(fz2 source, Activity activity, int type) {
        super((fpa)source.b, true);
        this.type = type;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void a() {
        // Type 0 reports started, 1 resumed, 2 paused and 3 stopped. Any other value, such as 4 or
        // -1, falls to default and reports destroyed.
        switch(this.type) {
            case 0:
                kka listener = ((fpa)this.source.b).f;
                e66.t(listener);
                listener.onActivityStartedByScionActivityInfo(gma.j(this.activity), this.b);
                break;
            case 1:
                listener = ((fpa)this.source.b).f;
                e66.t(listener);
                listener.onActivityResumedByScionActivityInfo(gma.j(this.activity), this.b);
                break;
            case 2:
                listener = ((fpa)this.source.b).f;
                e66.t(listener);
                listener.onActivityPausedByScionActivityInfo(gma.j(this.activity), this.b);
                break;
            case 3:
                listener = ((fpa)this.source.b).f;
                e66.t(listener);
                listener.onActivityStoppedByScionActivityInfo(gma.j(this.activity), this.b);
                break;
            default:
                listener = ((fpa)this.source.b).f;
                e66.t(listener);
                listener.onActivityDestroyedByScionActivityInfo(gma.j(this.activity), this.b);
        }

    }
}
