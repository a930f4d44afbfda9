/*
 * Describes an inline type with one element for serialization. Two keys are equal when their
 * serial name, type parameter descriptors, element count and each element's serial name and kind
 * all match.
 */
package unnamed

import java.util.Arrays

class SignatureKey(
    name: String,
    generatedSerializer: Serializerable
) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {

    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignatureKey) return false
        if (serialName != other.serialName) return false
        // Only the other key's isInline is checked, since this key always reports true.
        if (!other.isInline || !Arrays.equals(typeParameterDescriptors, other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    /**
     * Derived from the base descriptor's hash, multiplied by 31.
     */
    override fun hashCode(): Int = super.hashCode() * 31
}
