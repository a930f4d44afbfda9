package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** kotlinx.serialization's serializer of a plain Long, under the name the serializers here use. */
@JvmField
val LongValueSerializer: KSerializer<Long> = Long.serializer()
