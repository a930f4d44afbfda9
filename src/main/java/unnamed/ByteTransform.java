/*
 * Declares one operation that turns a byte array, given a length and an offset, into a byte array.
 */
package unnamed;

public interface ByteTransform {
    byte[] transform(int length, int offset, byte[] data);
}
