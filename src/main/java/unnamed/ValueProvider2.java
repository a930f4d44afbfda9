package unnamed;

/**
 * Readers can take the current value directly or through getStateFlow's stream.
 */
public interface ValueProvider2 {
    Object getValue();

    ValueStream getStateFlow();
}
