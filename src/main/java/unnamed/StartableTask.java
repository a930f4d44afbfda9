/*
 * Task hooks whose defaults do nothing; prepare returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public interface StartableTask {
    default Object prepare(TaskFrame frame) {
        return Unit.INSTANCE;
    }

    default void start() {
    }

    default void reset() {
    }
}
