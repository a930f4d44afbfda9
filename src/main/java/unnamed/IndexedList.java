/*
 * Lets subclasses supply count and removeAt; the final size and remove(int) forward to them.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, KMutableList {
  public IndexedList() {
  }

  public abstract int count();

  public abstract Object removeAt(int index);

  @Override
  public final Object remove(int index) {
    return removeAt(index);
  }

  @Override
  public final int size() {
    return count();
  }

  /**
   * The int argument is ignored.
   */
  public IndexedList(int i) {
  }
}
