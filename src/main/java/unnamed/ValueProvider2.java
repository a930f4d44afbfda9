/*
 * Supplies a current value together with a StateFlow.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public interface ValueProvider2 {
    Object getValue();

    StateFlow getStateFlow();
}
