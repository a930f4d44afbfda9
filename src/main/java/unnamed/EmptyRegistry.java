package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Exposes one shared, field-less instance, which ProtoPayload.parseFrom accepts as its extension
 * registry argument.
 */
public final class EmptyRegistry {
    public static final EmptyRegistry INSTANCE;

    static {
        EmptyRegistry emptyRegistry = new EmptyRegistry();
        Map map = Collections.EMPTY_MAP;
        INSTANCE = emptyRegistry;
    }
}
