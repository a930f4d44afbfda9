// Stand-in for the VAP animation player (com.tencent.qgame, not served): how a video fills its view.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY,
    CENTER_CROP,
}
