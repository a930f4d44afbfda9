@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.toStringImpl

// The names that unnamed/PluginGeneratedSerialDescriptor.kt (the app's copy of the plugin's class descriptor)
// gives kotlinx.serialization's plugin-internal types.
typealias Serializerable = kotlinx.serialization.internal.GeneratedSerializer<*>
typealias SerialDescriptorMarker = kotlinx.serialization.internal.CachedNames

fun SerialDescriptor.descriptorToString(): String = toStringImpl()
