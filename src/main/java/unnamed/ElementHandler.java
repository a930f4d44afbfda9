/*
 * Coroutine context element that can resolve a value and dispatch an event.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ElementHandler extends CoroutineContext.Element {
    Object resolve();

    void dispatch(Object event);
}
