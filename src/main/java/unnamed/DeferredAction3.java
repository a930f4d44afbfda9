/*
 * Runnable that calls a() on the captured u62 when mode is 0 and b() for any other mode. Each run
 * makes exactly one call.
 */
package unnamed;

public final class DeferredAction3 implements Runnable {
    public final u62 callback;
    public final int mode;

    public DeferredAction3(u62 source, int i) {
        mode = i;
        callback = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = mode;
        u62 source = callback;
        switch (i) {
            case 0:
                source.a();
                return;
            default:
                source.b();
                return;
        }
    }
}
