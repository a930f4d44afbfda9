/*
 * Serializable log level with two constants.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public enum LogLevel {
    LOG_LEVEL_INFO,
    LOG_LEVEL_ERROR;

    public static final LogLevelCompanion Companion = new LogLevelCompanion();
    /**
     * Built lazily on first use in PUBLICATION mode: concurrent first calls may each build a
     * serializer, but all callers see the same one. Constants are matched by name.
     */
    public static final kotlin.Lazy cachedSerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("unnamed.LogLevel", values()));

    LogLevel() {
    }
}
