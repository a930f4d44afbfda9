/*
 * Abstract map view whose keySet and values both return the wrapped map's key set, which requires
 * the concrete instance to be a MapKeySetView. Serialization goes through SerializedKeySet via
 * writeReplace, and readObject rejects direct deserialization.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Collection;

public abstract class KeySetView extends AbstractMapView {
   private void readObject(ObjectInputStream in) throws InvalidObjectException {
      throw new InvalidObjectException("Use SerializedForm");
   }

   @Override
   public final SetView createEntrySet() {
      throw new AssertionError("should never be called");
   }

   @Override
   public final SetView keySet() {
      // The cast means any subclass that is not a MapKeySetView fails here with
      // ClassCastException.
      return ((MapKeySetView) this).map.keySet();
   }

   @Override
   public final Collection values() {
      return ((MapKeySetView) this).map.keySet();
   }

   @Override
   public Object writeReplace() {
      return new SerializedKeySet(this);
   }
}
