/*
 * Image proxy that reports a fixed width, a fixed height and a given FrameInfo in place of the
 * wrapped image's own. The dimensions are settled once in the constructor, taken from the Size
 * when one is given.
 */
package unnamed;

import android.util.Size;

public final class SizedImageProxy extends ImageProxyBase {
    /**
     * Returned as is by getImageInfo and not read from the wrapped image.
     */
    public final FrameInfo mImageInfo;
    public final Object mLock;
    public final int mHeight;
    public final int mWidth;

    @Override
    public final FrameInfo getImageInfo() {
        return this.mImageInfo;
    }

    @Override
    public final int getHeight() {
        return this.mHeight;
    }

    @Override
    public final int getWidth() {
        return this.mWidth;
    }

    public SizedImageProxy(AnalyticsOutboxDao analyticsOutboxDao, Size size2, FrameInfo frameInfo) {
        super(analyticsOutboxDao);
        this.mLock = new Object();
        // Without an explicit size, the wrapped image's dimensions are used
        if (size2 == null) {
            this.mWidth = image.getWidth();
            this.mHeight = image.getHeight();
        } else {
            this.mWidth = size2.getWidth();
            this.mHeight = size2.getHeight();
        }
        this.mImageInfo = frameInfo;
    }
}
