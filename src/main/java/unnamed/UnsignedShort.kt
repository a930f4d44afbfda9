/*
 * Wraps a Short and treats it as an unsigned 16-bit value: masking with 0xffff turns -1 into 65535
 * for ordering and text, while equality and hashing use the raw bits.
 */
package unnamed

public class UnsignedShort @PublishedApi internal constructor(@PublishedApi internal val value: Short) : Comparable<UnsignedShort> {
    // values are compared as unsigned 16-bit numbers
    override fun compareTo(other: UnsignedShort): Int = (value.toInt() and 0xffff).compareTo(other.value.toInt() and 0xffff)

    override fun equals(other: Any?): Boolean {
        return other is UnsignedShort && this.value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toInt().and(0xffff).toString()
    }

    public companion object
}
