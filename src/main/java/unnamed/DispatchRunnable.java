/*
 * Runnable that hands one int to a target chosen by kind. Kind 0 sets the thread priority and then
 * runs a wrapped Runnable. Kinds 1 to 4 pass the int to an IntConsumer, an audio focus listener,
 * an IntHandler, or a held IntCallback. Any other kind sends an analytics event for a playback
 * session.
 */
package unnamed;

import android.os.Process;

import java.util.function.IntConsumer;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final int arg;
    public final Object target;

    /**
     * The session form always uses kind 5, which run handles in the default branch.
     */
    public DispatchRunnable(PlaybackSession session, int i, boolean z) {
        this.kind = 5;
        this.target = session;
        this.arg = i;
    }

    public DispatchRunnable(int i, Runnable runnable) {
        this.kind = 0;
        this.arg = i;
        this.target = runnable;
    }

    /**
     * In the general form, kind picks the branch in run. target must be the type that branch casts
     * to, or run throws ClassCastException.
     */
    public DispatchRunnable(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.arg;
        Object obj = this.target;
        switch (i) {
            case 0:
                Runnable runnable = (Runnable) obj;
                // The priority is set on the thread that runs this, before the wrapped runnable
                // starts, and stays in effect after it returns.
                Process.setThreadPriority(i2);
                runnable.run();
                return;
            case 1:
                ((IntConsumer) obj).accept(i2);
                return;
            case 2:
                ((AudioFocusHolder) obj).listener.onAudioFocusChange(i2);
                return;
            case 3:
                ((IntHandler) obj).handle(i2);
                return;
            case 4:
                IntCallback callback = (IntCallback) ((CallbackHolder) ((CallbackOwner) obj).holder).callback;
                // When no callback is held, the value is dropped without error.
                if (callback != null) {
                    callback.onValue(i2);
                    return;
                }
                return;
            default:
                PlaybackSession session = (PlaybackSession) obj;
                AnalyticsDispatcher analytics = session.analytics;
                // arg is used as an index into session.slots, so it must be a valid slot index or
                // an ArrayIndexOutOfBoundsException follows.
                int trackType = session.slots[i2].track.type;
                // Sends event 1033, stamped with the event time of the period tracker's reading
                // period.
                analytics.sendEvent(analytics.createEventTime((MediaPeriodKey) analytics.periodTracker.readingPeriod), 1033, new ErrorCatchingProcessor(26));
                return;
        }
    }
}
