/*
 * Plays a libpag animation file in a PAGView that the node keeps for its whole life. The
 * constructor configures the view, registers PagAnimationListener and starts PagLoadTask.
 * updatePlayback only switches between play and pause.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.io.File;

import org.libpag.PAGView;

public final class PagViewHolder extends BaseAnimationNode {
    public boolean shouldPlay;
    public final PAGView pagView;
    public final PagAnimationListener listener;

    public PagViewHolder(Context context, File file, ValueType valueType) {
        super(valueType);
        context.getClass();
        PAGView view = new PAGView(context);
        view.setOpaque(false);
        view.setScaleMode(3);
        view.setRepeatCount(1);
        this.pagView = view;
        this.listener = new PagAnimationListener(this);
        pagView.addListener(this.listener);
        // The file is handed to PagLoadTask and not stored on the holder.
        qfb.C(scope, null, null, new PagLoadTask(this, file, null), 3);
    }

    @Override
    public final View getView() {
        return pagView;
    }

    @Override
    public final void release() {
        super.release();
        pagView.removeListener(listener);
        pagView.stop();
        // After stopping, clearing the composition and freeing the cache drop the loaded
        // animation.
        pagView.setComposition(null);
        pagView.freeCache();
    }

    @Override
    public final void updatePlayback() {
        // Nothing happens until shouldPlay is set, and nothing after release or stop.
        if (shouldPlay && !released && !stopped) {
            if (paused) {
                pagView.pause();
            } else {
                pagView.play();
            }
        }
    }

}
