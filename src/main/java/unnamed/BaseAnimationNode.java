package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The base of the gift animation holders. A holder loads its file on scope, shows it in getView and
 * plays it in updatePlayback while it is neither paused, released nor stopped. Its listener hears
 * start and stop; stop runs once, whether playback ended, failed or the holder was disposed.
 */
public abstract class BaseAnimationNode {
    public final ValueType listener;
    /** Loading runs here; release cancels it. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /** Player callbacks are posted here, to the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean paused;
    public boolean released;
    public boolean stopped;

    public BaseAnimationNode(ValueType listener) {
        this.listener = listener;
    }

    public abstract View getView();

    public abstract void updatePlayback();

    public void release() {
        released = true;
        CoroutineScopeKt.cancel(scope, null);
    }

    /** Playback has started. */
    public final void start() {
        if (!released && !stopped) {
            listener.onAnimationStart();
        }
    }

    /** Playback is over: the holder frees its player and its listener hears the end once. */
    public final void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        release();
        listener.onAnimationEnd();
    }

    /** The file could not be loaded or played: the holder stops. */
    public final void onError(Throwable error) {
        Log.w("BaseAnimationNode", "animation failed", error);
        stop();
    }
}
