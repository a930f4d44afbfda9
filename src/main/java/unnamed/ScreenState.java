/*
 * Abstract MediaUtils subtype whose subclasses supply a ByteArrayWrapper from getBuffer.
 */
package unnamed;

public abstract class ScreenState extends MediaUtils {
    public abstract ByteArrayWrapper getBuffer();
}
