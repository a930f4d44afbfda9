package unnamed

/**
 * The one log threshold every log call checks ("level >= minPriority"). Int.MAX_VALUE, the value
 * until LitoApplication sets it, writes nothing: the logger is not set up before that.
 * The callers read it under three names; all three are this field.
 */
object LogSettings {

    @JvmField
    @Volatile
    var minPriority: Int = Int.MAX_VALUE

    var minLevel: Int
        get() = minPriority
        set(value) {
            minPriority = value
        }

    var level: Int
        get() = minPriority
        set(value) {
            minPriority = value
        }
}
