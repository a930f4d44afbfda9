@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.toStringImpl
import kotlinx.serialization.json.JsonPrimitive

// kotlinx.serialization names under the obfuscated names, and for the app's Kotlin files that use the real names
// without importing them. Java files import the real types.
typealias dt4<T> = kotlinx.serialization.KSerializer<T>
typealias z48 = kotlinx.serialization.descriptors.SerialDescriptor
typealias uq2 = kotlinx.serialization.encoding.Encoder
typealias c02 = kotlinx.serialization.encoding.Decoder
typealias si1 = kotlinx.serialization.encoding.CompositeDecoder
typealias ti1 = kotlinx.serialization.encoding.CompositeEncoder
typealias ph3<T> = kotlinx.serialization.internal.GeneratedSerializer<T>

typealias KSerializer<T> = kotlinx.serialization.KSerializer<T>
typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
typealias Encoder = kotlinx.serialization.encoding.Encoder
typealias Decoder = kotlinx.serialization.encoding.Decoder
typealias CompositeEncoder = kotlinx.serialization.encoding.CompositeEncoder
typealias CompositeDecoder = kotlinx.serialization.encoding.CompositeDecoder
typealias GeneratedSerializer<T> = kotlinx.serialization.internal.GeneratedSerializer<T>
typealias Json = kotlinx.serialization.json.Json
typealias JsonElement = kotlinx.serialization.json.JsonElement
typealias JsonObject = kotlinx.serialization.json.JsonObject
typealias JsonPrimitive = kotlinx.serialization.json.JsonPrimitive
typealias JsonArray = kotlinx.serialization.json.JsonArray

// kotlinx.serialization's built-in serializers (kotlinx.serialization.internal, not accessible from Kotlin) for the
// app's serializers that name them.
@JvmField val StringSerializer: kotlinx.serialization.KSerializer<String> = String.serializer()
@JvmField val LongSerializer: kotlinx.serialization.KSerializer<Long> = Long.serializer()
@JvmField val IntSerializer: kotlinx.serialization.KSerializer<Int> = Int.serializer()
@JvmField val BooleanSerializer: kotlinx.serialization.KSerializer<Boolean> = Boolean.serializer()
typealias wr4 = kotlinx.serialization.json.JsonObject

/** What kotlinx's generated decoders throw for an element index the descriptor lacks (its UnknownFieldException is internal). */
fun throwUnknownIndex(index: Int): Nothing = throw kotlinx.serialization.SerializationException("An unknown field for index $index")

/** kotlinx's own member (the generated serializers' call), which Kotlin source cannot see; hands on through Java. */
fun kotlinx.serialization.descriptors.SerialDescriptor.pushAnnotation(annotation: Annotation) =
    PluginDescriptorJoins.pushAnnotation(this, annotation)

/** The same failure under the name VoiceSerializer calls. */
fun throwUnknownField(index: Int): Nothing = throwUnknownIndex(index)

// The names that unnamed/PluginGeneratedSerialDescriptor.kt (the app's copy of the plugin's class descriptor)
// gives kotlinx.serialization's plugin-internal types.
typealias Serializerable = kotlinx.serialization.internal.GeneratedSerializer<*>
typealias SerialDescriptorMarker = kotlinx.serialization.internal.CachedNames

fun SerialDescriptor.descriptorToString(): String = toStringImpl()

/** kotlinx's `serializer.nullable` under a holder name (UserInfoNavKeySerializer's child serializers). */
object Serializers {
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}

/**
 * Whether the format writes the descriptor's default values (UserInfoNavKeySerializer asks it without the element
 * index; the formats answer it per descriptor, JSON by its encodeDefaults).
 */
fun CompositeEncoder.shouldEncodeDefaults(descriptor: SerialDescriptor): Boolean =
    (0 until descriptor.elementsCount).any { shouldEncodeElementDefault(descriptor, it) }

/** This element as an object; throws IllegalArgumentException when it is something else. */
fun JsonElement.asObject(name: String): JsonObject = asJsonObject(name)
