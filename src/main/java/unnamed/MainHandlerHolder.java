package unnamed;

import android.os.Handler;

/**
 * Mutable holder pairing an Android Handler with a MainListener; both start null.
 */
public final class MainHandlerHolder {
    public Handler handler;
    public MainListener listener;
}
