package unnamed

/**
 * A setting read from a ConfigSource under its key: each kind says its default, how its text is
 * parsed and converted, and keeps its last value in a cache of its own.
 */
abstract class ConfigEntry(@JvmField val key: String, @JvmField val source: ConfigSource) {
    abstract fun getDefault(): Any?

    abstract fun parse(text: String): Any?

    abstract fun convert(value: Any?): Any?

    abstract fun getCached(): Any?

    abstract fun setCached(obj: Any?)
}
