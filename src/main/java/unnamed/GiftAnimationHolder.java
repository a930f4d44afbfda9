/*
 * Animation node that plays an SVGA file in a PlayableAnimationView. The constructor configures
 * the view, attaches a callback, then launches a GalleryProcessorJob on the node's scope to load
 * the file. updatePlayback starts or stops the view from the node's visible, released, stopped and
 * paused state. A restart continues from startFrame with the loops not yet completed. release
 * detaches the callback and stops and frees the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.io.File;

public final class GiftAnimationHolder extends BaseAnimationNode {
    public final PlayableAnimationView animationView;
    public boolean isAnimating;
    public boolean isVisible;
    public int completedLoops;
    public final int totalLoops;
    public int startFrame;

    public GiftAnimationHolder(Context context, File svgaFile, boolean isLooping, ValueType valueType) {
        super(valueType);
        // totalLoops is fixed at 1, so the remaining-loop count in updatePlayback is 1 minus
        // completedLoops.
        this.totalLoops = 1;
        PlayableAnimationView view = new PlayableAnimationView(context);
        view.setScaleType(MediaLoader.DEFAULT_SCALE_TYPE);
        view.setFillMode(AnimationFillMode.Clear);
        view.setClearsAfterDetached(true);
        view.setClipToOutline(true);
        this.animationView = view;
        // The callback is attached before the loading job starts, so it is in place when loading
        // finishes.
        this.animationView.setCallback(new MultiRoleAdapter(this, 2));
        qfb.C(scope, null, null, new GalleryProcessorJob(context, svgaFile, isLooping, this, null), 3);
    }

    @Override // unnamed.BaseAnimationNode
    public final View getView() {
        return this.animationView;
    }

    @Override // unnamed.BaseAnimationNode
    public final void release() {
        super.release();
        // The callback is cleared before stopping, so teardown sends no further callbacks to this
        // node.
        this.animationView.setCallback(null);
        this.animationView.stop(false);
        this.animationView.release();
    }

    @Override // unnamed.BaseAnimationNode
    public final void updatePlayback() {
        // Nothing changes unless the node is visible and neither released nor stopped.
        if (this.isVisible && !released && !stopped) {
            boolean paused = this.paused;
            boolean animating = this.isAnimating;
            // A paused node stops the view and clears isAnimating, so the next unpaused call
            // starts it again.
            if (paused) {
                if (animating) {
                    this.isAnimating = false;
                    this.animationView.stop(false);
                }
                return;
            }
            if (animating) return;
            int remainingLoops = this.totalLoops - this.completedLoops;
            // The count is clamped to at least 1. With completedLoops 0 it is 1 loop; with
            // completedLoops 1 it is 0, so it is raised to 1.
            this.animationView.setLoops(remainingLoops < 1 ? 1 : remainingLoops);
            this.isAnimating = true;
            this.animationView.startFrom(this.startFrame);
            start();
        }
    }
}
