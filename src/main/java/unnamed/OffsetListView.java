/*
 * Window over another bba list: index i here maps to index i + offset in the delegate, and size is
 * length. Sublist requests go to the delegate with both bounds shifted by offset.
 */
package unnamed;

import java.util.List;

public final class OffsetListView extends bba {
  public final transient int length;
  public final bba delegate;
  public final transient int offset;

  @Override
  public int a() {
    // Start plus length. For example, a delegate c() of 2 with offset 3 and length 4 gives c() = 5
    // and a() = 9.
    return ((delegate.c() + offset) + length);
  }

  @Override
  public int c() {
    return (delegate.c() + offset);
  }

  @Override
  public Object get(int i) {
    hj6.W(i, length);
    // For example, with offset 3, index 2 reads delegate index 5.
    i += offset;
    return delegate.get(i);
  }

  @Override
  public Object[] j() {
    return delegate.j();
  }

  @Override
  public bba l(int i, int j) {
    hj6.X(i, j, length);
    i += offset;
    j += offset;
    // Shifted bounds: l(1, 3) with offset 3 asks the delegate for subList(4, 6).
    return (bba) delegate.subList(i, j);
  }

  @Override
  public int size() {
    return length;
  }

  @Override
  public List subList(int i, int j) {
    return l(i, j);
  }


  public OffsetListView(bba listBase, int i, int j) {
    super(1);
    delegate = listBase;
    offset = i;
    length = j;
  }
}
