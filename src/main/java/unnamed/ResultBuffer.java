/*
 * Holds equal-sized arrays of values and element handlers, a fill counter starting at zero, and a
 * coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ResultBuffer {
  public final Object[] values;
  public final ElementHandler[] entries;
  public int filledCount;
  public final CoroutineContext context;

  public ResultBuffer(int size, CoroutineContext context) {
    this.context = context;
    this.values = new Object[size];
    this.entries = new ElementHandler[size];
  }
}
