package com.telriren.android;

/**
 * 标记接口
 */
public interface Marker {
}
