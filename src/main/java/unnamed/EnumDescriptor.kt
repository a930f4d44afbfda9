/*
 * Describes an enum as a descriptor of kind ENUM whose per-entry descriptors are built lazily on
 * the first lookup. Equality and hashing use only the serial name and the set of entry names, so
 * two enum descriptors that list the same names in a different order are equal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class EnumDescriptor(name: String, count: Int) : PluginGeneratedSerialDescriptor(name, null, count) {
    override val kind: SerialKind
        get() = SerialKind.ENUM

    private val elements: Array<SerialDescriptor> by lazy(OnSuccessCallback(name, count, 1, this))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SerialDescriptor) {
            // Any SerialDescriptor can match, not only an EnumDescriptor, as long as its kind is
            // ENUM.
            return other.kind === SerialKind.ENUM && this.serialName == other.serialName && this.elementNames.toSet() == other.elementNames.toSet()
        }
        return false
    }

    override fun hashCode(): Int {
        var result = this.serialName.hashCode()
        val elementsHashCode = this.elementNames.toSet().hashCode()
        result = 31 * result + elementsHashCode
        return result
    }

    /**
     * An index outside 0 until count throws from the array access.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = elements[index]

    /**
     * For example, a descriptor named Color with entries RED and GREEN prints Color(RED, GREEN).
     */
    override fun toString(): String {
        return elementNames.joinToString(
            prefix = "$serialName(",
            separator = ", ",
            postfix = ")",
        )
    }
}
