package unnamed;

import kotlin.coroutines.Continuation;

import androidx.activity.ComponentActivity;

public interface Feature {
    String getName();

    Object execute(Continuation continuation);

    default void attach(ComponentActivity context) {
    }
}
