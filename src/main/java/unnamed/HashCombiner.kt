package unnamed

/** The hashCode, toString and growth arithmetic the compiler writes for data classes and array lists. */
object HashCombiner {
    /** One step of a data class hashCode: (acc + value's hash) * multiplier. */
    @JvmStatic fun combine(acc: Int, multiplier: Int, value: Any?): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun combine(value: Float, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun combineObject(value: Any?, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun combineWith(value: Any?, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun hashStep(acc: Int, multiplier: Int, value: Any?): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun hashString(acc: Int, multiplier: Int, value: String?): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun hashStepBoolean(acc: Int, multiplier: Int, value: Boolean): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun combineBoolean(acc: Int, multiplier: Int, value: Boolean): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun combineWithBoolean(acc: Int, multiplier: Int, value: Boolean): Int = (acc + value.hashCode()) * multiplier

    /** The end of a toString body: appends the last value and the closing character. */
    @JvmStatic fun appendAndClose(sb: StringBuilder, value: Any?, end: Char): String = sb.append(value).append(end).toString()
    @JvmStatic fun closeWith(sb: StringBuilder, value: Any?, end: Char): String = sb.append(value).append(end).toString()
    @JvmStatic fun appendLast(sb: StringBuilder, value: Any?, end: Char): String = sb.append(value).append(end).toString()

    @JvmStatic fun concat(prefix: String, value: Long, suffix: String): String = prefix + value + suffix
    @JvmStatic fun concat(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
    @JvmStatic fun formatMessage(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** A grown capacity: size * numerator / denominator + extra, and at least minimum. */
    @JvmStatic fun scale(size: Int, numerator: Int, denominator: Int, extra: Int, minimum: Int): Int =
        maxOf(size * numerator / denominator + extra, minimum)
}
