/*
 * Unsupported-operation error that keeps the missing Feature and builds its message from it on
 * each getMessage call.
 */
package unnamed;

public final class MissingValueException extends UnsupportedOperationException {
   public final com.google.android.gms.common.Feature missing;

   public MissingValueException(com.google.android.gms.common.Feature missing) {
      this.missing = missing;
   }

   @Override
   public final String getMessage() {
      return "Missing " + this.missing;
   }
}
