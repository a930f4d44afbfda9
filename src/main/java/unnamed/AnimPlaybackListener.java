package unnamed;

import com.tencent.qgame.animplayer.inter.IAnimListener;

import kotlin.jvm.internal.Ref;

/**
 * Hands one AnimView's events to its holder on the holder's handler. Events of a view the holder
 * has since replaced (an older generation) are dropped.
 */
public final class AnimPlaybackListener implements IAnimListener {
    public AnimViewHolder holder;
    public int generation;
    /** -1 until this view has reported its start. */
    public Ref.IntRef counter;

    @Override
    public void onVideoStart() {
        holder.handler.post(() -> {
            if (generation != holder.generation || counter.element >= 0) {
                return;
            }
            counter.element = 0;
            holder.start();
        });
    }

    @Override
    public void onVideoComplete() {
        holder.handler.post(() -> {
            if (generation != holder.generation) {
                return;
            }
            // The view played every loop still owed.
            holder.loopsPlayed = holder.loopCount;
            holder.stop();
        });
    }

    @Override
    public void onFailed(int errorType, String errorMsg) {
        holder.handler.post(() -> {
            if (generation == holder.generation) {
                holder.onError(new IllegalStateException("VAP error " + errorType + ": " + errorMsg));
            }
        });
    }
}
