package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** kotlinx.serialization's serializer of a plain String, under the name the serializers here use. */
@JvmField
val StringValueSerializer: KSerializer<String> = String.serializer()
