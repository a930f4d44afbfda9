/*
 * Versioned record holding a StateValue and flags. assign copies both from another record under
 * the shared lock, and create starts a record for a new snapshot id with the same state and zero
 * flags.
 */
package unnamed;

public final class SnapshotRecord extends VersionedRecord {
   public int flags;
   public StateValue state;

   public SnapshotRecord(long snapshotId, StateValue state) {
      super(snapshotId);
      this.state = state;
   }

   @Override
   public final void assign(VersionedRecord next) {
      SnapshotRecord nextRecord = (SnapshotRecord) next;
      Object lock = UtilityHelpers.lock;
      synchronized (lock) {
         this.state = nextRecord.state;
         this.flags = nextRecord.flags;
      }
   }

   @Override
   public final VersionedRecord create(long snapshotId) {
      return new SnapshotRecord(snapshotId, this.state);
   }
}
