// Stand-in for the VAP animation player (com.tencent.qgame, not served): what a playback reports.
package com.tencent.qgame.animplayer.inter;

public interface IAnimListener {
    void onVideoStart();

    /** After the last loop has played. */
    void onVideoComplete();

    void onFailed(int errorType, String errorMsg);
}
