package unnamed;

import java.util.Set;
import java.util.UUID;

public final class UuidScopedState extends ScopedStateBase {

    public UuidScopedState(UUID uuid, WorkRequestBuilder workRequestBuilder, Set set) {
        super(uuid, workRequestBuilder, set);
    }
}
