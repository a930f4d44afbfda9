/*
 * Holds a child's view transition open while its animation runs and ends it once frames stop
 * arriving, using pending as a heartbeat that each frame sets and each run() clears.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

/**
 * An {@link AnimationSet} wrapping the given {@link Animation}. Once the animation has ended and
 * no further frame asked for a transformation, it ends the view transition of the child.
 */
public final class DelayedAnimationSet extends AnimationSet implements Runnable {
    public final ViewGroup parent;
    public final View child;

    public boolean pending = true;
    public boolean ended;
    public boolean finished;

    public DelayedAnimationSet(Animation child, ViewGroup parent, View view) {
        // false lets the added animation keep its own interpolator.
        super(false);
        this.parent = parent;
        this.child = view;

        addAnimation(child);
        // Starts the run() polling, so if no frame is drawn between two runs the transition ends
        // even though the animation never finished.
        parent.post(this);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation t) {
        pending = true;
        // After super reports the end, true is still returned until run() sets finished, so the
        // set stays active until the transition is ended.
        if (ended) {
            return !finished;
        }
        if (!super.getTransformation(currentTime, t)) {
            ended = true;
            // Schedules run() before the parent's next draw.
            androidx.core.view.OneShotPreDrawListener.add(parent, this);
        }
        return true;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation t, float scale) {
        pending = true;
        if (ended) {
            return !finished;
        }
        if (!super.getTransformation(currentTime, t, scale)) {
            ended = true;
            androidx.core.view.OneShotPreDrawListener.add(parent, this);
        }
        return true;
    }

    @Override
    public void run() {
        if (ended || !pending) {
            parent.endViewTransition(child);
            finished = true;
        } else {
            pending = false;
            parent.post(this);
        }
    }
}
