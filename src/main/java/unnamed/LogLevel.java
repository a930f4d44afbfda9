package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public enum LogLevel {
    LOG_LEVEL_INFO,
    LOG_LEVEL_ERROR;

    public static final LogLevelCompanion Companion = new LogLevelCompanion();
    public static final mw4 cachedSerializer = qx4.a(zz4.PUBLICATION, new LazySerializers(16));

    LogLevel() {
    }
}
