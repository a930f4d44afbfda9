/*
 * A UI event that carries a toast message. Equality and hashing use only that message, so two
 * events with the same text are equal.
 */
package unnamed;

public final class ShowToast4 implements UiEvent {
   public final String message;

   public ShowToast4(String message) {
      this.message = message;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      if (this != o) {
         if (o instanceof ShowToast4) {
            ShowToast4 other = (ShowToast4) o;
            // Equality and the hash both dereference message, so it is expected to be non-null.
            if (this.message.equals(other.message)) {
               return true;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.message.hashCode();
   }

   @Override
   public final String toString() {
      return StringBuilders.concat("ShowToast(message=", this.message, ")");
   }
}
