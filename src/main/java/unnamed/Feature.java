/*
 * Named suspend task; attach receives the MainActivity and does nothing unless overridden.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import com.zalriren.lito.MainActivity;

public interface Feature {
    String getName();

    Object execute(Continuation continuation);

    default void attach(MainActivity context) {
    }
}
