package unnamed;

import java.io.IOException;

//IOException wrapper for image processing errors
public final class ImageProcessingException extends IOException {
    public ImageProcessingException(Exception cause) {
        super("Image processing failed", cause);
    }
}
