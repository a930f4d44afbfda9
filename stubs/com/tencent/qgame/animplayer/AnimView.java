// Stand-in for the VAP animation player (com.tencent.qgame, not served). It decodes and draws
// nothing: startPlay checks that the file can be read and then "plays" it by calling its listener
// on the main thread (start, then complete once every loop is done, or failed), and logs each
// playback it completes (tag "AnimView"), as it shows nothing. stopPlay cancels a playback that has
// not finished.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;
import java.io.File;

public class AnimView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener listener;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int loops = 1;
    private int videoMode;
    private boolean version1;
    private int playback;

    /** The constructor Kotlin callers reach with their default arguments (mask and marker are unused). */
    public AnimView(Context context, AttributeSet attrs, int defStyleAttr, int mask, Object marker) {
        super(context, attrs, defStyleAttr);
    }

    public AnimView(Context context) {
        super(context);
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void enableVersion1(boolean enable) {
        this.version1 = enable;
    }

    public void setVideoMode(int mode) {
        this.videoMode = mode;
    }

    public int getVideoMode() {
        return version1 ? videoMode : 0;
    }

    public void setLoop(int loops) {
        this.loops = loops;
    }

    public void startPlay(File file) {
        final int id = ++playback;
        final int count = Math.max(loops, 1);
        handler.post(() -> {
            IAnimListener l = listener;
            if (id != playback || l == null) return;
            if (file == null || !file.isFile() || !file.canRead()) {
                l.onFailed(-1, "cannot read " + file);
                return;
            }
            l.onVideoStart();
            // every loop ends on its own turn of the main thread; the listener hears the last one
            for (int i = 1; i <= count; i++) {
                final int loop = i;
                handler.post(() -> {
                    if (id == playback && loop == count && listener != null) {
                        Log.i("AnimView", "played " + file.getPath());
                        listener.onVideoComplete();
                    }
                });
            }
        });
    }

    public void stopPlay() {
        playback++;
    }
}
