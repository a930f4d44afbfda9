package unnamed;

import java.util.Arrays;

/**
 * A simple wrapper around the "byte[]" type that implements "equals", "hashCode" and "toString". This class makes
 * a copy of the data in input, the provided array won't be affected by any changes to this object.
 */
public final class ByteArrayWrapper {
  public final byte[] data;

  /**
   * Constructs a ByteArrayWrapper from a byte array. Makes a copy of the given byte array. Reports an error for a
   * null array.
   */
  public static ByteArrayWrapper fromBytes(final byte[] data) {
    if (data != null) {
      int size = data.length;
      // size already equals data.length, so the whole array is copied.
      size = size > data.length ? data.length : size;
      return new ByteArrayWrapper(size, data);
    }
    // The caller gets null only if failNull returns normally.
    ArgumentChecks.failNull("data must be non-null");
    return null;
  }

  /**
   * Constructs a ByteArrayWrapper from the first bytes of the given array.
   *
   * @param maxAllowedLength the amount of bytes from data to use
   * @param data the byte array to use
   */
  public ByteArrayWrapper(int maxAllowedLength, byte[] data) {
    // maxAllowedLength must lie in 0..data.length. A negative value throws
    // NegativeArraySizeException, and a larger one makes arraycopy throw
    // IndexOutOfBoundsException.
    this.data = new byte[maxAllowedLength];
    System.arraycopy(data, 0, this.data, 0, maxAllowedLength);
  }

  /** Returns a copy of the data held by this ByteArrayWrapper. */
  public final byte[] copyBytes() {
    byte[] tmp = new byte[data.length];
    System.arraycopy(data, 0, tmp, 0, data.length);
    return tmp;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (!(obj instanceof ByteArrayWrapper)) {
      return false;
    }

    // Compares contents, so wrappers over equal bytes are equal and hash alike.
    return Arrays.equals(((ByteArrayWrapper) obj).data, data);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(data);
  }

  @Override
  public final String toString() {
    return "Bytes(" + com.google.crypto.tink.subtle.Hex.encode(data) + ")";
  }
}
