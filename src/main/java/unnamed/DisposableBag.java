/*
 * Collects vl7 entries under a lock and closes only once: the first close sets closed inside the
 * lock, and every later call returns at once. Outside the lock, a non-empty callback list is
 * handed to ap1.i and its result thrown; an empty list is cleared.
 */
package unnamed;

import java.util.Iterator;

public final class DisposableBag implements AutoCloseable {
   public boolean closed;
   public final Object lock = new Object();
   public final yy callbacks = new yy();

   @Override
   public final void close() {
      synchronized (this.lock) {
         if (this.closed) {
            return;
         }

         this.closed = true;
      }

      Iterator iterator = this.callbacks.iterator();
      if (iterator.hasNext()) {
         throw ap1.i(iterator);
      }

      this.callbacks.clear();
   }

   public final void add(vl7 closeable) {
      // Rejects a null argument before taking the lock.
      closeable.getClass();
      synchronized (this.lock) {
         if (!this.closed) {
            Iterator iterator = this.callbacks.iterator();
            if (!iterator.hasNext()) {
               return;
            }

            // any stored entry fails the cast to the expected type
            if (iterator.next() == null) {
               throw null;
            }

            throw new ClassCastException();
         }
      }
   }
}
