/*
 * Abstract base with no members that joins the frame source, AutoCloseable and ImageReader
 * image-available listener roles.
 */
package unnamed;

import android.media.ImageReader;

public abstract class ImageReaderWrapper implements FrameSource, AutoCloseable, ImageReader.OnImageAvailableListener {
}
