/*
 * Wraps a Byte with unsigned ordering and text, so byte -1 prints as 255 and sorts above 127.
 */
package unnamed

@JvmInline
value class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {
    // Сравнивается и печатается как беззнаковое значение 0..255.
    override operator fun compareTo(other: UnsignedByte): Int = this.value.toUByte().compareTo(other.value.toUByte())

    override fun toString(): String = value.toUByte().toString()

    companion object
}
