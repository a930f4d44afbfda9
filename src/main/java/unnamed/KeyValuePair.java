/*
 * Pairs a string key with a string value, both fixed at construction.
 */
package unnamed;

public final class KeyValuePair {
   public final String key;
   public final String value;

   public KeyValuePair(String key, String value) {
      super();
      this.key = key;
      this.value = value;
   }
}
