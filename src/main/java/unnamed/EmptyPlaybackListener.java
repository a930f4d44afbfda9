/*
 * Player controls that do nothing: stop and the setters are ignored, prepare, isPlaying and
 * isReady report false, and getStatus returns null.
 */
package unnamed;

public final class EmptyPlaybackListener implements PlayerControls {
    @Override
    public final void stop() {
    }

    @Override
    public final boolean prepare(PlaybackInput input, PlaybackOutput output) {
        // A null input or output still throws through getClass, even though prepare always returns
        // false.
        input.getClass();
        output.getClass();
        return false;
    }

    @Override
    public final void setListener(Listener listener) {
    }

    @Override
    public final void setLooping(boolean looping) {
    }

    @Override
    public final void setMuted(boolean muted) {
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final StatusFlow getStatus() {
        return null;
    }
}
