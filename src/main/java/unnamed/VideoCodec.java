/*
 * Declares a video codec contract in which every method defaults to throwing
 * UnsupportedOperationException. An implementation overrides only the operations it supports, and
 * callers must expect any other call to throw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Surface;

public interface VideoCodec {
    default Surface getInputSurface() {
        throw new UnsupportedOperationException();
    }

    default int drawBitmap(Bitmap bitmap, DrawParams drawParams) {
        throw new UnsupportedOperationException();
    }

    default int getBufferCount() {
        throw new UnsupportedOperationException();
    }

    default void flush() {
        throw new UnsupportedOperationException();
    }

    default VideoFormat getFormat() {
        throw new UnsupportedOperationException();
    }

    default boolean isReady() {
        throw new UnsupportedOperationException();
    }

    default boolean trySeek(long j) {
        throw new UnsupportedOperationException();
    }
}
