/*
 * Screen contract: render state, build actions from messages, dispose.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

public interface ScreenController {
    xo4 createAction(ScopeUpdateScope scope, Object message);

    void dispose();

    void render(Object state);
}
