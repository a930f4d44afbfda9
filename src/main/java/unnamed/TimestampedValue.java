/*
 * Immutable pair of a long timestamp and the Payload recorded with it.
 */
package unnamed;

public final class TimestampedValue {
   public final long timestamp;
   public final Payload value;

   public TimestampedValue(long timestamp, Payload value) {
      this.timestamp = timestamp;
      this.value = value;
   }
}
