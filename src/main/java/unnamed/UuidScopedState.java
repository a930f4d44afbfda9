/*
 * WorkManager work request built from an id, a WorkSpec and a set, all passed straight to
 * WorkRequest.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

public final class UuidScopedState extends androidx.work.WorkRequest {

    public UuidScopedState(UUID uuid, androidx.work.impl.model.WorkSpec workRequestBuilder, Set set) {
        super(uuid, workRequestBuilder, set);
    }
}
