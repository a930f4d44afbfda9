package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * LogLevel's companion: hands out the enum's one lazily made serializer.
 */
public final class LogLevelCompanion {
    public final KSerializer serializer() {
        return (KSerializer) LogLevel.cachedSerializer.getValue();
    }
}
