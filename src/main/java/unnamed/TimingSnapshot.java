package unnamed;

public final class TimingSnapshot {
   public long startTimeUs;

   public float progress;

   public long endTimeUs;

   // Starts every field at its "unset" marker value.
   public TimingSnapshot() {
      // -9223372036854775807 is Long.MIN_VALUE + 1, and -3.4028235E38F is -Float.MAX_VALUE.
      startTimeUs = -9223372036854775807L;
      progress = -3.4028235E38F;
      endTimeUs = -9223372036854775807L;
   }

   // Leaves every field at zero.
   public TimingSnapshot(int ignored) {
   }

}
