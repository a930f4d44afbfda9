package unnamed;

public final class MissingValueException extends UnsupportedOperationException {
   public final Requirement missing;

   public MissingValueException(Requirement missing) {
      this.missing = missing;
   }

   /**
    * The requirement is joined by string concatenation, so null gives "Missing null".
    */
   @Override
   public final String getMessage() {
      return "Missing " + this.missing;
   }
}
