/*
 * Shows an AnimView animation from a file inside a clipping container, building a fresh AnimView
 * whenever playback should run and removing it on pause or release. The constructor starts
 * AnimLoadTask in the inherited scope. updatePlayback builds nothing until isReady is set, and not
 * while a view exists or the node is released or stopped. generation is bumped on each teardown
 * and on each new view, and the new value goes to that view's AnimPlaybackListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class AnimViewHolder extends BaseAnimationNode {
    public AnimView animView;
    public int generation;
    public int loopsPlayed;
    public boolean isReady;
    public VapLayout renderMode;
    public final File animFile;
    public final int loopCount;
    public final AnimContainer container;

    public AnimViewHolder(Context context, File file, ValueType valueType) {
        super(valueType);
        // Throws NullPointerException for a null context before anything is built.
        context.getClass();
        this.animFile = file;
        this.loopCount = 1;
        AnimContainer layout = new AnimContainer(context);
        layout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        // Clips the animation to the container's bounds outline.
        layout.setClipToOutline(true);
        this.container = layout;
        qfb.C(scope, null, null, new AnimLoadTask(this, null, 1), 3);
    }

    @Override
    public final View getView() {
        return container;
    }

    @Override
    public final void release() {
        super.release();
        generation++;
        AnimView current = animView;
        if (current != null) {
            current.setAnimListener(null);
            current.stopPlay();
            container.removeView(current);
        }
        animView = null;
    }

    @Override
    public final void updatePlayback() {
        // Pausing discards the AnimView instead of pausing it; the next unpaused call builds a new
        // one.
        if (paused) {
            generation++;
            AnimView current = animView;
            if (current != null) {
                current.setAnimListener(null);
                current.stopPlay();
                container.removeView(current);
            }
            animView = null;
            return;
        }
        if (!isReady || animView != null || released || stopped) {
            return;
        }
        generation++;
        int currentGeneration = generation;
        Ref.IntRef attemptCounter = new Ref.IntRef();
        attemptCounter.element = -1;
        AnimView view = new AnimView(Objects.requireNonNull(container.getContext()), null, 0, 6, null);
        // Example: a null renderMode gives CENTER_CROP with no video mode; any non-null mode gives
        // FIT_XY plus enableVersion1.
        view.setScaleType(renderMode == null ? ScaleType.CENTER_CROP : ScaleType.FIT_XY);
        VapLayout mode = renderMode;
        if (mode != null) {
            view.enableVersion1(true);
            switch (mode.ordinal()) {
                case 0:
                    view.setVideoMode(1);
                    break;
                case 1:
                    view.setVideoMode(3);
                    break;
                case 2:
                    view.setVideoMode(2);
                    break;
                case 3:
                    view.setVideoMode(4);
                    break;
                default:
                    // An unmatched ordinal returns before the view is stored or attached, so
                    // animView stays null.
                    ErrorLogger.noBranchMatched();
                    return;
            }
        }
        // Example: loopCount 1 with loopsPlayed 0 gives 1 loop; loopsPlayed 3 gives -2, clamped to
        // 1, so setLoop always receives at least 1.
        int remainingCount = loopCount - loopsPlayed;
        if (remainingCount < 1) {
            remainingCount = 1;
        }
        view.setLoop(remainingCount);

        AnimPlaybackListener listener = new AnimPlaybackListener();
        listener.holder = this;
        listener.generation = currentGeneration;
        listener.counter = attemptCounter;
        view.setAnimListener(listener);
        animView = view;
        // -1 is MATCH_PARENT for both dimensions and 17 is Gravity.CENTER.
        container.addView(view, new FrameLayout.LayoutParams(-1, -1, 17));
        view.startPlay(animFile);
    }
}
