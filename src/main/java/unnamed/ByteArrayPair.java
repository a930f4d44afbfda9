/*
 * Pairs a name with a byte array, storing both references exactly as given.
 */
package unnamed;

public final class ByteArrayPair {
   public final byte[] data;
   public final String name;

   public ByteArrayPair(String name, byte[] data) {
      super();
      this.name = name;
      this.data = data;
   }
}
