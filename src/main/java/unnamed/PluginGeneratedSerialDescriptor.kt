/*
 * Describes a serialized class's structure for kotlinx.serialization and is filled one element at
 * a time. Callers add each element in order with addElement, and addAnnotation attaches to the
 * element added most recently. The name-to-index map is only built when the last element is added,
 * so until then every name lookup returns -3. Child and type-parameter descriptors are taken
 * lazily from the serializer. Equality compares the serial name, the type-parameter descriptors
 * and each element descriptor's name and kind.
 */
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

open class PluginGeneratedSerialDescriptor(
    final override val serialName: String,
    private val serializer: Serializerable?,
    private val elementCount: Int
) : SerialDescriptor, SerialDescriptorMarker {

    /**
     * Starts at -1 so the first addElement gets index 0; addAnnotation needs at least one prior
     * addElement.
     */
    private var position = -1
    private val elementNames = Array(elementCount) { "[UNINITIALIZED]" }
    private val elementAnnotations = arrayOfNulls<MutableList<Annotation>>(elementCount)
    private val elementOptional = BooleanArray(elementCount)
    private var elementIndices: Map<String, Int> = emptyMap()
    /**
     * With PUBLICATION, concurrent first reads may each compute the value, but only one result is
     * kept; a null serializer yields an empty array.
     */
    private val childSerializers by lazy(LazyThreadSafetyMode.PUBLICATION) {
        serializer?.childSerializers() ?: emptyArray<KSerializer<*>>()
    }
    protected val typeParameterDescriptors by lazy(LazyThreadSafetyMode.PUBLICATION) {
        serializer?.typeParametersSerializers()?.map { it.descriptor }?.toTypedArray() ?: emptyArray<SerialDescriptor>()
    }
    private val lazyHashCode by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Uses only fields that equals also compares, so equal descriptors always share a hash.
        31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode()
    }
    override val kind: SerialKind
        get() = StructureKind.CLASS
    final override val elementsCount: Int
        get() = elementCount

    final override fun getElementName(index: Int): String = elementNames[index]

    final override val annotations: List<Annotation>
        get() = emptyList()
    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor = childSerializers[index].descriptor
    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    // -3 marks a name that is not an element of this descriptor
    final override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3
    final override val serialNames: Set<String>
        get() = elementIndices.keys
    fun addElement(name: String, isOptional: Boolean) {
        // Calling addElement more than elementCount times runs past the arrays and throws.
        val index = ++position
        elementNames[index] = name
        elementOptional[index] = isOptional
        elementAnnotations[index] = null
        // With elementCount 3 the map is built on the third call; for duplicate names the later
        // index overwrites the earlier one.
        if (index == elementCount - 1) {
            val indices = HashMap<String, Int>()
            for (i in elementNames.indices) {
                indices[elementNames[i]] = i
            }
            elementIndices = indices
        }
    }

    fun addAnnotation(annotation: Annotation) {
        val currentAnnotations = elementAnnotations[position] ?: ArrayList<Annotation>(1).also { elementAnnotations[position] = it }
        currentAnnotations.add(annotation)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            // Element names, optional flags and annotations are not part of equality.
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName ||
                getElementDescriptor(index).kind != other.getElementDescriptor(index).kind
            ) {
                return false
            }
        }
        return true
    }
    override fun hashCode(): Int = lazyHashCode
    override fun toString(): String = this.descriptorToString()
}
